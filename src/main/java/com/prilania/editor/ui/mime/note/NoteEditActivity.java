/*
 * Keeps a note as a vertical container of lines: RichTextView text lines, ImageView image lines
 * and TextView file lines. initView restores the text lines from note.json, or adds one empty
 * line. addLine hooks each text line's focus, so focusedLine and the bottom toolbar follow the
 * line being edited. Enter inserts a new line right after its source, while images, doodles,
 * picked files and recordings are appended at the end.
 */
package com.prilania.editor.ui.mime.note;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.FileIOUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.prilania.editor.databinding.ActivityNoteEditBinding;
import com.prilania.editor.entitys.AudioRecordListener;
import com.prilania.editor.entitys.EditState;
import com.prilania.editor.entitys.FileType;
import com.prilania.editor.entitys.RichViewInfo;
import com.prilania.editor.entitys.WithEditStateView;
import com.prilania.editor.widget.dialog.DoodleDialog;
import com.prilania.editor.widget.view.BottomOperateView;
import com.prilania.editor.widget.view.RichTextView;
import com.wybook.jdtxreinga.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 笔记编辑：一行行文字、图片和文件，底部是录音、图片、链接和格式栏。文字行在离开时存成 JSON，再打开时恢复。
 */
public class NoteEditActivity extends BaseActivity<ActivityNoteEditBinding, BasePresenter>
        implements AudioRecordListener, BottomOperateView.BottomOperateListener {

    /**
     * Request codes that tell onActivityResult which picker answered; any two distinct values
     * work.
     */
    private static final int REQUEST_IMAGE = 1;
    private static final int REQUEST_FILE = 2;

    /**
     * Set only by the focus listener from addLine, so it starts null and then tracks the last
     * focused text line.
     */
    private RichTextView focusedLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_note_edit);
    }

    @Override
    public void initView() {
        binding.bottomOperate.setListener(this);
        // A null result is treated below as no saved note.
        String json = FileIOUtils.readFile2String(noteFile());
        // The TypeToken subclass keeps the generic type, so Gson builds RichViewInfo objects
        // rather than maps.
        List<RichViewInfo> infos = json == null ? new ArrayList<>()
                : new Gson().fromJson(json, new TypeToken<List<RichViewInfo>>() {}.getType());
        for (RichViewInfo info : infos) {
            addLine(new RichTextView(this, info, this::onEnter), binding.lineContainer.getChildCount());
        }
        if (infos.isEmpty()) {
            // The cast selects the constructor that takes a source line, here with no source. This
            // ensures there is always one line to type in.
            addLine(new RichTextView(this, (RichTextView) null, this::onEnter), 0);
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
    }

    @Override
    public void bindEvent() {
        // 清单：有焦点的行在普通和可勾选之间切换
        binding.checkList.setOnClickListener(v -> {
            WithEditStateView line = focusedLine;
            // Any state other than NORMAL, including FINISHED, becomes NORMAL.
            line.setEditState(line.getEditState() == EditState.NORMAL ? EditState.EDITABLE : EditState.NORMAL);
            binding.bottomOperate.bindRichTextView(focusedLine);
        });
        binding.doodle.setOnClickListener(v -> new DoodleDialog(this, binding.bottomOperate).show());
    }

    @Override
    public void onClickCallback(View view) {
    }

    private File noteFile() {
        // A single fixed file in app-private storage, shared by load and save, so there is exactly
        // one note.
        return new File(getFilesDir(), "note.json");
    }

    private void addLine(RichTextView line, int index) {
        // Focus, not creation, makes a line the target of the toolbar and the checklist button.
        line.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                focusedLine = line;
                binding.bottomOperate.bindRichTextView(line);
            }
        });
        binding.lineContainer.addView(line, index);
    }

    /** 回车：在这一行后面加一行，接着它的前缀 */
    private void onEnter(RichTextView source) {
        RichTextView next = new RichTextView(this, source, this::onEnter);
        next.moveCursorToEnd();
        // Inserts after the source: from index 2 the new line goes to 3 and later lines shift
        // down, rather than appending at the end.
        addLine(next, binding.lineContainer.indexOfChild(source) + 1);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop runs whenever the screen is left or sent to the background, so saving here covers
        // more than finish.
        List<RichViewInfo> infos = new ArrayList<>();
        for (int i = 0; i < binding.lineContainer.getChildCount(); i++) {
            // Image and file lines are skipped, so they are not restored on the next visit.
            if (binding.lineContainer.getChildAt(i) instanceof RichTextView) {
                RichTextView line = (RichTextView) binding.lineContainer.getChildAt(i);
                RichViewInfo info = new RichViewInfo();
                info.content = line.getEditText().getText().toString();
                // Style bits, for example Typeface.BOLD | Typeface.ITALIC = 3.
                info.textStyle = line.getEditText().getTypeface().getStyle();
                info.textFlags = line.getEditText().getPaint().getFlags();
                info.textGravity = line.getGravity();
                // Eight uppercase hex digits including alpha: opaque red 0xFFFF0000 becomes
                // "#FFFF0000".
                info.textColor = String.format("#%08X", line.getEditText().getCurrentTextColor());
                info.textPrefix = line.getTextPrefix();
                infos.add(info);
            }
        }
        FileIOUtils.writeFileFromString(noteFile(), new Gson().toJson(infos));
    }

    @Override
    public void onChooseImageFromAlbum() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_IMAGE);
    }

    @Override
    public void onChooseLinkFile(FileType fileType) {
        String type = fileType == FileType.AUDIO ? "audio/*" : fileType == FileType.VIDEO ? "video/*" : "*/*";
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(type), REQUEST_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a URI add nothing.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        if (requestCode == REQUEST_IMAGE) {
            addImageLine().setImageURI(uri);
        } else if (requestCode == REQUEST_FILE) {
            String name = uri.getLastPathSegment();
            // try-with-resources accepts a null cursor and closes a real one.
            try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            }
            // Tapping opens the file in another app with temporary read access to the URI, typed
            // by the provider's MIME type.
            addFileLine(name).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, getContentResolver().getType(uri))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)));
        }
    }

    @Override
    public void onDoodleSaved(File file) {
        // Decodes the saved doodle at full size into a new image line at the end.
        addImageLine().setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
    }

    @Override
    public void onRecordFinished(File file) {
        // Shows only the file name; unlike a picked file, this line gets no click action.
        addFileLine(file.getName());
    }

    private ImageView addImageLine() {
        ImageView image = new ImageView(this);
        image.setAdjustViewBounds(true);
        binding.lineContainer.addView(image);
        return image;
    }

    private TextView addFileLine(String name) {
        TextView line = new TextView(this);
        // Padding is in pixels, so the spacing changes with screen density.
        line.setPadding(0, 16, 0, 16);
        line.setText("📎 " + name);
        binding.lineContainer.addView(line);
        return line;
    }
}
