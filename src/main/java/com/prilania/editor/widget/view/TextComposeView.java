/*
 * Shows a six-column grid of toolbar buttons and applies their effects to one line, the
 * RichTextView last passed to syncWithTextView. Most buttons write a value into the shared
 * TextPropertyViewModel, and the observers registered in initObservers apply that value to the
 * current line. After each click, syncWithTextView reads the line's actual typeface style, paint
 * flags, gravity and prefix back. It recomputes every button's checked flag with matchesProperty
 * and writes those values into the view model again. The view model and modifier list must exist
 * before the adapter is built, and the adapter before its click listener is set.
 */
package com.prilania.editor.widget.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prilania.editor.entitys.PrefixType;
import com.prilania.editor.entitys.TextPropertyModifier;
import com.prilania.editor.ui.adapter.TextPropertyAdapter;
import com.prilania.editor.ui.mime.note.TextPropertyViewModel;
import com.wybook.jdtxreinga.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * 文本组合编辑视图组件
 * 
 * 该组件提供富文本编辑所需的各种工具栏和属性编辑功能，包括：
 * 1. 文本样式设置：加粗、斜体、下划线等样式
 * 2. 对齐方式：左对齐、居中、右对齐等
 * 3. 缩进控制：增加和减少缩进
 * 4. 列表前缀：数字列表、圆点列表、矩形列表、字母列表等
 * 
 * 组件通过ViewModel与底层数据同步，支持实时更新当前编辑行的属性
 */
public class TextComposeView extends LinearLayout {


    /**
     * Used as both ViewModelStoreOwner and LifecycleOwner; the casts throw ClassCastException if
     * the hosting context is not both.
     */
    private final Context context;
    private View pickerView; // 工具面板视图
    private RecyclerView recyclerView; // 属性选择列表

    /**
     * Filled once by initModifiers; positions in this list are the adapter positions the click
     * listener indexes with.
     */
    private List<TextPropertyModifier> modifiers = new ArrayList<>(); // 属性修改器列表
    /**
     * Obtained from the context's ViewModelStore, so every TextComposeView created with the same
     * context shares one instance.
     */
    private TextPropertyViewModel viewModel; // 视图模型，用于数据绑定
    private TextPropertyAdapter adapter; // 列表适配器
    /**
     * Must be set by syncWithTextView before any button is clicked and before the style, flags or
     * gravity values change.
     */
    private RichTextView currentTextView; // 当前正在编辑的富文本视图

    /**
     * 构造函数
     * @param context 上下文
     * @param attrs 属性集合
     */
    public TextComposeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // initViewModel also inflates the layout and builds the modifiers that initPicker needs;
        // initObservers needs the adapter that initPicker creates.
        initViewModel();
        initPicker();
        initObservers();

    }

    /**
     * 居中对齐操作
     * 设置文本居中对齐
     * @param selectedTextView 当前选中的文本视图
     */
    private void alignCenter(RichTextView selectedTextView) {
       // Only the view model value is set; the gravity observer passes it on to the current line's
       // setGravity.
       viewModel.gravityValue.setValue(Gravity.CENTER);
    }

    /**
     * 右对齐操作
     * 设置文本右对齐
     * @param selectedTextView 当前选中的文本视图
     */
    private void alignRight(RichTextView selectedTextView) {
         viewModel.gravityValue.setValue(Gravity.RIGHT);
    }

    /**
     * 初始化数据观察者
     * 监听ViewModel中的属性变化并更新UI
     */
    private void initObservers(){
        // Observers are bound to the context's lifecycle, so they receive values only while that
        // owner is at least started.
        viewModel.textStyleValue.observe((LifecycleOwner)context, new Observer<Integer>() {
            /**
             * 文本样式变化时的回调
             * 更新当前文本视图的字体样式
             * @param integer 文本样式常量（加粗、斜体等）
             */
            @Override
            public void onChanged(Integer integer) {
                // Replaces the typeface with the default one in the given style, so bold and
                // italic never combine: setting ITALIC on a bold line leaves it italic only.
                currentTextView.getEditText().setTypeface(Typeface.defaultFromStyle(integer));
            }
        });

        viewModel.textFlagsValue.observe((LifecycleOwner)context, new Observer<Integer>() {
            /**
             * 文本标志变化时的回调
             * 更新当前文本视图的装饰样式（如下划线）
             * @param integer 文本标志常量
             */
            @Override
            public void onChanged(Integer integer) {
                // ANTI_ALIAS_FLAG is always kept; with UNDERLINE_TEXT_FLAG (8) the result is 1 | 8
                // = 9. setFlags also drops the strike-through of a finished line.
                currentTextView.getEditText().getPaint().setFlags( Paint.ANTI_ALIAS_FLAG | integer);
                // The current typeface style is applied again after the flags change, read back
                // from textStyleValue.
                currentTextView.getEditText().setTypeface(Typeface.defaultFromStyle(viewModel.textStyleValue.getValue()));
            }
        });

        viewModel.gravityValue.observe((LifecycleOwner)context, new Observer<Integer>() {
            /**
             * 对齐方式变化时的回调
             * 更新当前文本视图的对齐方式
             * @param gravity 对齐方式常量
             */
            @Override
            public void onChanged(Integer gravity) {
                // Goes through RichTextView.setGravity, so the line's stored gravity, which
                // syncWithTextView reads, changes together with the EditText.
                currentTextView.setGravity(gravity);
            }
        });

        viewModel.prefixValue.observe((LifecycleOwner) context, new Observer<PrefixType>() {
            /**
             * 前缀类型变化时的回调
             * 更新当前文本视图的前缀样式
             * @param prefixType 前缀类型
             */
            @Override
            public void onChanged(PrefixType prefixType) {

                // Unlike the other three observers, this one skips the update while no line is
                // current.
                if(currentTextView != null){
                    currentTextView.setPrefixType(prefixType);
                }
            }
        });

        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener() {
             /**
             * 属性项点击回调
             * 处理用户点击属性按钮的逻辑
             * @param view 被点击的视图
             * @param position 点击项的位置
             * @param item 对应的数据项
             */
             @Override
             public void onItemClick(View view, int position, Object item) {
                 // Positions map one to one onto modifiers, the same list given to the adapter.
                 TextPropertyModifier modifier = modifiers.get(position);
                 // The flag is flipped before acting, so a button that showed as checked runs its
                 // cancel action. Example: with the line centered, a click on center sets checked
                 // to false, resetCenterAlign pushes LEFT, and the sync below checks the left
                 // button instead.
                 modifier.checked = !modifier.checked;
                 if(modifier.checked){
                     // 应用属性修改
                     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                         // Consumer.accept is only called on API 24 and later; on older versions a
                         // click only flips the flag and then resyncs.
                         modifier.modifyTextProperty.accept(currentTextView);
                     }
                 }else {
                     // 撤销属性修改（如果提供了撤销函数）
                     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                             && modifier.cancelModify != null) {
                         // Indent buttons have no cancel action and the sync always leaves them
                         // unchecked, so every click on them takes the apply branch. Left
                         // alignment cannot be turned off: its cancel action sets LEFT again and
                         // the sync re-checks it.
                         modifier.cancelModify.accept(currentTextView);
                     }
                 }
                 // 按行的实际属性重算选中状态
                 syncWithTextView(currentTextView);

             }
        });

    }

    /**
     * 初始化属性修改器列表
     * 定义所有可用的文本属性修改操作
     */
    private void initModifiers(){

        // 加粗设置
        modifiers.add(new TextPropertyModifier(R.mipmap.aa_bj_jc, true, Typeface.BOLD, new Consumer<RichTextView>() {
            // Each entry pairs an icon, a boolean, the value matchesProperty compares with the
            // line, an apply action and an optional cancel action. List order is the button order
            // in the grid.
            @Override
            public void accept(RichTextView selectedTextView) {
                applyBold(selectedTextView); // 应用加粗
            }
        }, new Consumer<RichTextView>() {
            @Override
            public void accept(RichTextView selectedTextView) {
                unsetBold(selectedTextView); // 取消加粗
            }
        }));

        // 斜体设置
        modifiers.add(new TextPropertyModifier(R.mipmap.aa_bj_xt,true, Typeface.ITALIC, new Consumer<RichTextView>() {
            @Override
            public void accept(RichTextView selectedTextView) {
                applyItalic(selectedTextView); // 应用斜体
            }
        }, new Consumer<RichTextView>() {
            @Override
            public void accept(RichTextView selectedTextView) {
                unsetItalic(selectedTextView); // 取消斜体
            }
        }));

        // 下划线设置
        modifiers.add(new TextPropertyModifier(R.mipmap.aa_bj_xhx,true, Paint.UNDERLINE_TEXT_FLAG, new Consumer<RichTextView>() {
            @Override
            public void accept(RichTextView selectedTextView) {
                applyUnderline(selectedTextView); // 应用下划线
            }
        }, new Consumer<RichTextView>() {
            @Override
            public void accept(RichTextView selectedTextView) {
                resetUnderline(selectedTextView); // 取消下划线
            }
        }));

        // 左对齐设置
        modifiers.add(new TextPropertyModifier(R.mipmap.aa_bj_zdq, true,Gravity.LEFT, new Consumer<RichTextView>() {
            @Override
            public void accept(RichTextView selectedTextView) {
                // Left is also the value that cancelling center or right falls back to.
                applyLeftAlign(selectedTextView); // 应用左对齐
            }
        }, new Consumer<RichTextView>() {
            @Override
            public void accept(RichTextView selectedTextView) {
                resetLeftAlign(selectedTextView); // 取消左对齐
            }
        }));

        // 居中对齐设置
        modifiers.add(new TextPropertyModifier(R.mipmap.aa_bj_jz,true, Gravity.CENTER, new Consumer<RichTextView>() {
            @Override
            public void accept(RichTextView selectedTextView) {
                alignCenter(selectedTextView); // 应用居中对齐
            }
        }, new Consumer<RichTextView>() {
            @Override
            public void accept(RichTextView selectedTextView) {
                resetCenterAlign(selectedTextView); // 取消居中对齐
            }
        }));

        // 右对齐设置
        modifiers.add(new TextPropertyModifier(R.mipmap.aa_bj_ydq,true, Gravity.RIGHT, new Consumer<RichTextView>() {
            @Override
            public void accept(RichTextView selectedTextView) {
                alignRight(selectedTextView); // 应用右对齐
            }
        }, new Consumer<RichTextView>() {
            @Override
            public void accept(RichTextView selectedTextView) {
                resetRightAlign(selectedTextView); // 取消右对齐
            }
        }));

        // 增加缩进
        modifiers.add(new TextPropertyModifier(R.mipmap.aa_bj_ysj,false,null, new Consumer<RichTextView>() {
            @Override
            public void accept(RichTextView selectedTextView) {
                ToastUtils.showShort("增加缩进");
                // 在文本前添加制表符实现缩进
                Editable editable = selectedTextView.getEditText().getText();
                // The whole text, prefix included, is rewritten with one tab in front. setText
                // moves the cursor to the start, hence moveCursorToEnd.
                selectedTextView.getEditText().setText("\t" + editable);
                selectedTextView.moveCursorToEnd();
            }
        }, null));

        // 减少缩进
        modifiers.add(new TextPropertyModifier(R.mipmap.aa_bj_zsj,false,null, new Consumer<RichTextView>() {
            @Override
            public void accept(RichTextView selectedTextView) {
                ToastUtils.showShort("减少缩进");
                // 移除开头的制表符减少缩进
                String content = selectedTextView.getEditText().getText().toString();
                // replaceFirst removes the first tab anywhere in the text; when there is none, the
                // text is set back unchanged and only the cursor moves to the end.
                String replacedContent  = content.replaceFirst("\t", "");
                selectedTextView.getEditText().setText(replacedContent);
                selectedTextView.moveCursorToEnd();
            }
        }, null));

        // 字母列表
        modifiers.add(new TextPropertyModifier(R.mipmap.aa_bj_lb1,true,PrefixType.LETTER, new Consumer<RichTextView>() {
            @Override
            public void accept(RichTextView selectedTextView) {
                applyLetterPrefix(selectedTextView);
            }
        }, new Consumer<RichTextView>() {
            @Override
            public void accept(RichTextView selectedTextView) {
                clearPrefix(selectedTextView);
            }
        }));

        // 数字列表
        modifiers.add(new TextPropertyModifier(R.mipmap.aa_bj_2,true,PrefixType.NUMBER, new Consumer<RichTextView>() {
            @Override
            public void accept(RichTextView selectedTextView) {
                applyNumberPrefix(selectedTextView);
            }
        }, new Consumer<RichTextView>() {
            @Override
            public void accept(RichTextView selectedTextView) {
                clearNumberPrefix(selectedTextView);
            }
        }));

        // 圆点列表
        modifiers.add(new TextPropertyModifier(R.mipmap.aa_bj_lb3,true,PrefixType.DOT, new Consumer<RichTextView>() {
            @Override
            public void accept(RichTextView selectedTextView) {
                applyDotPrefix(selectedTextView);
            }
        }, new Consumer<RichTextView>() {
            @Override
            public void accept(RichTextView selectedTextView) {
                clearDotPrefix(selectedTextView);
            }
        }));

        // 矩形列表
        modifiers.add(new TextPropertyModifier(R.mipmap.aa_bj_lb4,true,PrefixType.RECT, new Consumer<RichTextView>() {
            @Override
            public void accept(RichTextView selectedTextView) {
                applyRectPrefix(selectedTextView);
            }
        }, new Consumer<RichTextView>() {
            @Override
            public void accept(RichTextView selectedTextView) {
                clearRectPrefix(selectedTextView);
            }
        }));




    }

    /**
     * 清除圆点列表前缀
     * @param selectedTextView 当前选中的文本视图
     */
    private void clearDotPrefix(RichTextView selectedTextView) {
        // Pushing NONE reaches the prefix observer, which calls setPrefixType(NONE) on the current
        // line to swap its prefix string in the text.
        viewModel.prefixValue.setValue(PrefixType.NONE);
    }

    /**
     * 取消斜体
     * @param selectedTextView 当前选中的文本视图
     */
    private void unsetItalic(RichTextView selectedTextView) {
        // Because the style holds one value, NORMAL here means neither bold nor italic.
        viewModel.textStyleValue.setValue(Typeface.NORMAL);
    }

    /**
     * 取消下划线
     * @param selectedTextView 当前选中的文本视图
     */
    private void resetUnderline(RichTextView selectedTextView) {
        // LINEAR_TEXT_FLAG plus the anti-alias flag the observer adds gives the same paint flags
        // RichTextView uses for a NORMAL or EDITABLE line.
        viewModel.textFlagsValue.setValue(Paint.LINEAR_TEXT_FLAG);
    }

    /**
     * 取消右对齐
     * @param selectedTextView 当前选中的文本视图
     */
    private void resetRightAlign(RichTextView selectedTextView) {
        // Cancelling right, center or left alignment all fall back to LEFT.
        viewModel.gravityValue.setValue(Gravity.LEFT);
    }

    /**
     * 取消加粗
     * @param selectedTextView 当前选中的文本视图
     */
    private void unsetBold(RichTextView selectedTextView) {
        viewModel.textStyleValue.setValue(Typeface.NORMAL);
    }

    /**
     * 初始化属性选择器
     * 设置RecyclerView布局和适配器
     */
    private void initPicker(){
        // Six columns; the twelve modifiers fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context,6));
        // 添加项目装饰，设置间距
        recyclerView.addItemDecoration(new ItemDecorationPading(10));
        // The adapter is given this view's modifiers list itself, the same list that
        // syncWithTextView updates.
        adapter= new TextPropertyAdapter(context,modifiers,R.layout.item_text_shape,viewModel);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 取消左对齐
     * @param selectedTextView 当前选中的文本视图
     */
    private void resetLeftAlign(RichTextView selectedTextView) {
        viewModel.gravityValue.setValue(Gravity.LEFT);
    }

    /**
     * 取消居中对齐
     * @param selectedTextView 当前选中的文本视图
     */
    private void resetCenterAlign(RichTextView selectedTextView) {
        viewModel.gravityValue.setValue(Gravity.LEFT);
    }

    /**
     * 应用字母列表前缀
     * @param selectedTextView 当前选中的文本视图
     */
    private void applyLetterPrefix(RichTextView selectedTextView) {
        viewModel.prefixValue.setValue(PrefixType.LETTER);
    }

    /**
     * 初始化视图模型
     * 加载布局文件并初始化视图组件
     */
    private void initViewModel() {
        // The cast requires the context to be a ViewModelStoreOwner.
        viewModel = new ViewModelProvider((ViewModelStoreOwner)context).get(TextPropertyViewModel.class);
        // Inflating with this view as root attaches the picker layout as its children and returns
        // this view, so pickerView and this are the same object.
        pickerView = LayoutInflater.from(context).inflate(R.layout.view_text_shape_picker, this);
        recyclerView = pickerView.findViewById(R.id.text_shape_recycler);
        // Modifiers are built here, before initPicker hands the list to the adapter.
        initModifiers();
    }

    /**
     * 应用矩形列表前缀
     * @param selectedTextView 当前选中的文本视图
     */
    private void applyRectPrefix(RichTextView selectedTextView) {
        viewModel.prefixValue.setValue(PrefixType.RECT);
    }

    /**
     * 应用圆点列表前缀
     * @param selectedTextView 当前选中的文本视图
     */
    private void applyDotPrefix(RichTextView selectedTextView) {
        viewModel.prefixValue.setValue(PrefixType.DOT);
    }

    /**
     * 应用数字列表前缀
     * @param selectedTextView 当前选中的文本视图
     */
    private void applyNumberPrefix(RichTextView selectedTextView) {
        viewModel.prefixValue.setValue(PrefixType.NUMBER);
    }

    /**
     * 应用左对齐
     * @param selectedTextView 当前选中的文本视图
     */
    private void applyLeftAlign(RichTextView selectedTextView) {
        // Sets the EditText directly as well; the gravity observer then also passes LEFT through
        // RichTextView.setGravity, which stores it.
        selectedTextView.getEditText().setGravity(Gravity.LEFT);
        viewModel.gravityValue.setValue(Gravity.LEFT);
    }

    /**
     * 清除矩形列表前缀
     * @param selectedTextView 当前选中的文本视图
     */
    private void clearRectPrefix(RichTextView selectedTextView) {
        viewModel.prefixValue.setValue(PrefixType.NONE);
    }

    /**
     * 应用加粗
     * @param selectedTextView 当前选中的文本视图
     */
    private void applyBold(RichTextView selectedTextView) {
        viewModel.textStyleValue.setValue(Typeface.BOLD);
    }

    /**
     * 清除前缀
     * @param selectedTextView 当前选中的文本视图
     */
    private void clearPrefix(RichTextView selectedTextView) {
       // Used by the letter list only; it pushes null, unlike the NONE used by the number, dot and
       // rect cancel actions, and the prefix observer passes it on to setPrefixType as is.
       viewModel.prefixValue.setValue(null);
    }

    /**
     * 应用斜体
     * @param selectedTextView 当前选中的文本视图
     */
    private void applyItalic(RichTextView selectedTextView) {
        viewModel.textStyleValue.setValue(Typeface.ITALIC);
    }

    /**
     * 清除数字列表前缀
     * @param selectedTextView 当前选中的文本视图
     */
    private void clearNumberPrefix(RichTextView selectedTextView) {
        viewModel.prefixValue.setValue(PrefixType.NONE);
    }

    /**
     * 应用下划线
     * @param selectedTextView 当前选中的文本视图
     */
    private void applyUnderline(RichTextView selectedTextView) {
        // Only the underline bit is pushed; the observer adds anti-aliasing.
        viewModel.textFlagsValue.setValue(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * 检查修改器是否与当前文本视图属性匹配
     * @param textPropertyModifier 属性修改器
     * @param textStyle 当前文本样式
     * @param textFlags 当前文本标志
     * @param textGravity 当前文本对齐方式
     * @param prefixType 当前前缀类型
     * @return true如果匹配，false否则
     */
    public boolean matchesProperty(TextPropertyModifier textPropertyModifier, int textStyle, int textFlags, int textGravity, PrefixType prefixType) {
        // The int arguments are boxed for equals, so an Integer value can match the style, masked
        // flags or gravity, and a PrefixType value only the prefix. Example: flags 9 (anti-alias 1
        // plus underline 8) give 9 & 8 = 8, equal to the underline button's value; flags 1 give 0,
        // which no button holds.
        Object checkValue = textPropertyModifier.propertyValue;
        // Only the underline bit of the paint flags is compared. The value is compared against all
        // four properties whatever its kind. Entries with a null value, the indent buttons, never
        // match.
        return checkValue != null && (checkValue.equals(textStyle) || checkValue.equals(textFlags & Paint.UNDERLINE_TEXT_FLAG)
                || checkValue.equals(textGravity) || checkValue.equals(prefixType));
    }

    /**
     * 同步工具面板与文本视图状态
     * 根据当前选中的文本视图更新所有工具按钮的选中状态
     * @param selectedTextView 当前选中的文本视图
     */
    public void syncWithTextView(RichTextView selectedTextView) {
        // Sets the line that every observer and click action targets.
        this.currentTextView = selectedTextView;
        // Style comes from the EditText's current typeface, alignment from RichTextView's stored
        // field and prefix from its TextPrefix.
        int currentStyle = selectedTextView.getEditText().getTypeface().getStyle();
        int currentFlags = selectedTextView.getEditText().getPaint().getFlags();
        int currentGravity = selectedTextView.getGravity();
        PrefixType currentPrefix = selectedTextView.getTextPrefix().prefixType;
        // 更新每个工具按钮的选中状态
        for(TextPropertyModifier textPropertyModifier : modifiers){
            // Every entry is recomputed, so a click's own flip is overwritten by the line's real
            // state.
            textPropertyModifier.checked = matchesProperty(textPropertyModifier, currentStyle, currentFlags, currentGravity, currentPrefix);
        }
        // 更新到ViewModel，触发UI更新
        viewModel.textStyleValue.setValue(currentStyle);
        // Each setValue reaches the observers above while the lifecycle owner is active, so the
        // same style, gravity and prefix are applied to the line again. The prefix step rewrites
        // its text through setPrefixType and moves the cursor to the end. Flags are not pushed
        // back here.
        viewModel.gravityValue.setValue(currentGravity);
        viewModel.prefixValue.setValue(currentPrefix);
    }


}
