/*
 * Builds one editable line of the note editor from an inflated layout holding a check box and an
 * edit field. The line's look is driven by an EditState, a TextPrefix, an alignment and, when
 * given, a saved RichViewInfo. Both constructors run initViews, initState and setupListeners in
 * that order. The views must exist before initState touches them, and the check box listener is
 * attached only afterwards, so the first setEditState call does not call back into
 * onCheckedChanged. A line built from a previous line starts with that line's next prefix as its
 * text, while a line built from a RichViewInfo gets its saved content and style on a later frame.
 */
package com.prilania.editor.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.prilania.editor.entitys.EditState;
import com.prilania.editor.entitys.PrefixType;
import com.prilania.editor.entitys.RichViewInfo;
import com.prilania.editor.entitys.TextPrefix;
import com.prilania.editor.entitys.WithEditStateView;
import com.wybook.jdtxreinga.R;

import java.util.function.Consumer;

/**
 * 可编辑文本视图组件
 * 
 * 该视图组件是笔记编辑器的文本编辑单元，每个RichTextView代表一个独立的文本行，
 * 包含一个完成状态复选框和一个文本编辑框。
 * 主要功能：
 * 1. 文本编辑：提供EditText组件支持文本编辑
 * 2. 完成状态管理：通过CheckBox切换完成/编辑状态，完成时显示删除线效果
 * 3. 前缀：支持继承前一行的前缀并切换前缀类型
 * 4. 文本样式：支持字体样式、文本装饰、对齐方式等样式
 * 5. 续写：在文本末尾按下Enter键时触发回调
 */
public class RichTextView extends FlexboxLayout implements CompoundButton.OnCheckedChangeListener,WithEditStateView{

    private final Context context;
    private View inflatedView; // 膨胀的布局视图

    private CheckBox checkBox; // 完成状态复选框
    private EditText editText; // 文本编辑框
    /**
     * Overwritten by every setEditState call, always as its last step.
     */
    private EditState editState = EditState.NORMAL; // 当前编辑状态 - 默认为普通状态
    private Integer gravity = Gravity.LEFT; // 文本对齐方式
    /**
     * Replaced in initState by either the source line's next prefix or viewInfo's prefix.
     */
    private TextPrefix textPrefix  = new TextPrefix(PrefixType.NONE, ""); // 便签前缀信息 - 默认为无前缀

    /**
     * Read only once, in initState, to derive this line's starting prefix; null for lines built
     * from a RichViewInfo.
     */
    private RichTextView sourceView; // 源视图引用（用于继承前缀信息）

    /**
     * Null for lines built from a previous line, so initState skips bindInfo for them.
     */
    private RichViewInfo viewInfo; // 视图信息实体

    /**
     * May be null; the Enter handler then leaves the key to the default editor action.
     */
    private final Consumer<RichTextView> onEnterAction; // Enter键触发的操作回调


    /**
     * 构造函数初始化（源视图模式）
     * @param context 上下文
     * @param sourceView 源视图（用于继承前缀）
     * @param onEnterConsumer Enter键触发的操作
     */
    public RichTextView(Context context, RichTextView sourceView, Consumer<RichTextView> onEnterConsumer) {
        super(context);
        this.context = context;
        this.sourceView = sourceView;

        this.onEnterAction = onEnterConsumer; // 存储Enter键回调

        initViews();
        initState();
        setupListeners();

    }

    /**
     * 初始化视图组件
     * 绑定CheckBox和EditText组件引用
     */
    private void initViews() {
        // 加载布局文件
        inflatedView = LayoutInflater.from(context).inflate(R.layout.view_rich_text, this);
        // 绑定完成状态复选框
        checkBox = inflatedView.findViewById(R.id.check_box);
        // 绑定文本编辑框
        editText = inflatedView.findViewById(R.id.edit_text);

    }

    /**
     * 设置事件监听器
     * 包括完成状态切换和Enter键操作
     */
    private void setupListeners() {
        // 为完成状态复选框添加状态变化监听器
        checkBox.setOnCheckedChangeListener(this);
        // 为编辑框添加动作监听器（处理Enter键）
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 只有在文本末尾按下Enter且有回调时才触发续写；软键盘的Enter不带按键事件
                if(editText.getSelectionStart() == editText.getText().length() && 
                    (event == null || event.getAction() == KeyEvent.ACTION_DOWN)){
                    // Consumer.accept is only called on API 24 and later; below that, or with no
                    // callback, the event is returned unhandled.
                    if (onEnterAction != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Focus-by-touch stays off until the touch listener below turns it back on
                        // at the next touch on this field.
                        editText.setFocusableInTouchMode(false); // 临时禁用焦点
                        // The callback receives the line that was typed in.
                        onEnterAction.accept(RichTextView.this); // 执行续写操作
                        // Returning true marks the event as handled, so the default editor action
                        // is not performed.
                        return true;
                    }
                }
                return false;
            }
        });

        // 编辑框触摸监听器（恢复可编辑状态）
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                editText.setFocusableInTouchMode(true); // 触摸时启用焦点模式
                // Returning false lets the EditText still process the touch, so cursor placement
                // and focus work as usual.
                return false;
            }
        });
    }

    /**
     * 应用文本样式
     * 根据viewInfo中保存的样式信息设置编辑框样式
     */
    private void applyTextStyle(){
        // Runs from a posted task, after initState's setEditState(NORMAL) has set black text and
        // plain paint flags, so the saved content, typeface, flags, gravity and color replace
        // those defaults.
        editText.setText(viewInfo.content); // 设置文本内容
        editText.setTypeface(Typeface.defaultFromStyle(viewInfo.textStyle)); // 设置字体样式
        editText.getPaint().setFlags(viewInfo.textFlags); // 设置文本装饰（如下划线）
        setGravity(viewInfo.textGravity); // 设置文本对齐方式
        editText.setTextSize(16); // 设置字体大小
        // textColor must be a string Color.parseColor accepts, such as "#FF0000"; otherwise it
        // throws IllegalArgumentException.
        editText.setTextColor(Color.parseColor(viewInfo.textColor)); // 设置文本颜色
    }

    /**
     * 绑定视图信息
     * 从RichViewInfo中提取数据并应用到当前视图
     */
    private void bindInfo(){
        // Assigned as a reference, not a copy, so this line and viewInfo share one TextPrefix
        // object.
        this.textPrefix = viewInfo.textPrefix; // 设置前缀信息
        // 在主线程中应用样式
        editText.post(this::applyTextStyle);
    }


    /**
     * 初始化状态
     * 根据传入的参数初始化视图状态和前缀
     */
    private void initState() {

        // 设置编辑状态为普通状态
        setEditState(EditState.NORMAL);

        // 如果是续写模式（有sourceView），自动设置下一级前缀
        if(sourceView != null){
            // The starting prefix is derived from the source line's prefix, not copied, and its
            // string becomes the field's first text.
            TextPrefix nextPrefix = TextPrefix.getNextTextPrefix(sourceView.getTextPrefix());
            textPrefix = nextPrefix;
            editText.setText(nextPrefix.getPrefixStr()); // 将前缀文本插入编辑框
        }

        // 如果有视图信息，则绑定样式和内容
        if(viewInfo != null){
            bindInfo();
        }
    }

    /**
     * 请求编辑框焦点
     * 在子视图添加到本布局后调用，确保编辑框获得焦点
     */
    private void requestEditFocus(){
        editText.requestFocus(); // 请求焦点
    }

    
    /**
     * 将光标移动到文本末尾
     * 用于在编辑完成后保持光标位置
     */
    public void moveCursorToEnd() {
        // setText resets the selection. Callers that rewrite the text, such as setPrefixType and
        // the indent actions, call this afterwards to put the cursor after the last character.
        editText.setSelection(editText.getText().length());
    }


    /**
     * 获取当前编辑状态
     * @return 当前编辑状态
     */
    @Override
    public EditState getEditState() {
        return editState;
    }

    /**
     * 获取编辑框组件
     * @return EditText实例
     */
    public EditText getEditText() {
        return editText;
    }

    /**
     * 获取文本对齐方式
     * @return 对齐方式常量
     */
    public Integer getGravity() {
        return gravity;
    }

    /**
     * 获取文本前缀信息
     * @return 便签前缀对象
     */
    public TextPrefix getTextPrefix() {
        return textPrefix;
    }

    /**
     * 完成状态变化监听器
     * 当复选框状态改变时更新编辑状态
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A tap only ever toggles between FINISHED and EDITABLE; NORMAL, which hides the box, is
        // reached only through setEditState called in code.
        if (isChecked) {
            setEditState(EditState.FINISHED); // 标记为完成，显示删除线
        } else {
            setEditState(EditState.EDITABLE); // 标记为可编辑
        }
    }

    /**
     * 子视图添加监听器
     * 当子视图被添加到本布局后，延迟请求编辑框焦点
     */
    @Override
    public void onViewAdded(View child) {
        // Inflating the layout into this view adds its children during initViews, before editText
        // is assigned. Posting the focus request defers it until the constructor has finished, and
        // each added child posts its own request.
        super.onViewAdded(child);
        // 在视图添加完成后延迟请求焦点
        child.post(this::requestEditFocus);
    }

    /**
     * 设置编辑状态
     * 根据状态更新CheckBox和文本的视觉效果
     * @param state 编辑状态
     */
    @Override
    public void setEditState(EditState state) {
        // Once the listener is attached, a change in the box's checked value makes setChecked call
        // onCheckedChanged, which re-enters this method. Example: a FINISHED line set to NORMAL
        // runs setChecked(false); the nested call applies EDITABLE and stores it, then this call
        // hides the box and stores NORMAL.
        switch (state){
            case NORMAL:
                // 普通状态：隐藏勾选框，无删除线
                checkBox.setChecked(false);
                checkBox.setVisibility(View.GONE); // 隐藏勾选框
                editText.setTextColor(Color.BLACK);
                // setFlags replaces the whole flag set, so any underline from the saved style is
                // cleared here.
                editText.getPaint().setFlags(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                break;
            case EDITABLE:
                // 可编辑状态：显示勾选框，无删除线
                checkBox.setChecked(false);
                checkBox.setVisibility(View.VISIBLE); // 显示勾选框
                editText.setTextColor(Color.BLACK);
                editText.getPaint().setFlags(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                break;
            case FINISHED:
                // 完成状态：显示勾选框，文本变灰并显示删除线
                checkBox.setChecked(true);
                checkBox.setVisibility(View.VISIBLE); // 显示勾选框
                editText.setTextColor(ContextCompat.getColor(context, R.color.grey));
                // Strike-through likewise replaces every other paint flag, including underline.
                editText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                break;
        }
        // 最后赋值：setChecked 触发的回调改过的状态在这里被覆盖
        this.editState = state;

    }

    /**
     * 设置文本对齐方式
     * @param gravity 对齐方式常量
     */
    public void setGravity(Integer gravity) {
        // Kept in a field because syncWithTextView in the toolbar reads alignment through
        // getGravity, not from the EditText.
        this.gravity = gravity;
        editText.setGravity(gravity);
    }

    /**
     * 设置前缀类型
     * 更新当前视图的前缀类型并自动替换编辑框中的前缀符号
     * @param prefixType 新的前缀类型
     */
    public void setPrefixType(PrefixType prefixType){
        // 保存旧的前缀字符串
        String oldPrefixStr = textPrefix.getPrefixStr();
        // 更新前缀类型
        textPrefix.updatePrefixType(prefixType);
        // 获取新的前缀字符串
        String newPrefixStr = textPrefix.getPrefixStr();
        // 在编辑框中替换前缀
        String replacedContent = editText.getText().toString().replaceFirst(oldPrefixStr, newPrefixStr);
        // The prefix object is updated before the text. replaceFirst reads the old prefix string
        // as a regular expression and the new one as a replacement pattern, and changes only the
        // first match, so the same string appearing later in the text stays.
        editText.setText(replacedContent); // 更新编辑框内容
        // 保持光标在末尾
        moveCursorToEnd();
    }

    /**
     * 构造函数初始化（视图信息模式）
     * @param context 上下文
     * @param viewInfo 预设的视图信息
     * @param onEnterConsumer Enter键触发的操作
     */
    public RichTextView(Context context, RichViewInfo viewInfo, Consumer<RichTextView>  onEnterConsumer) {
        // viewInfo is assigned before initState so that it schedules bindInfo; sourceView stays
        // null here, so no prefix is derived.
        super(context);

        this.context = context;
        this.viewInfo = viewInfo;

        this.onEnterAction = onEnterConsumer; // 存储Enter键回调

        initViews();
        initState();
        setupListeners();

    }
}
