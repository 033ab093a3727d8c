/*
 * Builds the note editor's bottom toolbar: four icon tabs linked by TabLayoutMediator to a
 * ViewPager2 whose pages are, in order, an audio fragment, two empty placeholder fragments and a
 * text fragment. The tabs act as buttons rather than page switches. Selecting or reselecting one
 * runs onTabChanged, which toggles recording, asks the listener for an album image, opens a
 * link-file chooser, or just opens the pager. Results go out through BottomOperateListener,
 * including doodle bitmaps that arrive through DoodleDialog.OnSaveListener and are written to JPEG
 * files. The hosting Context must be a NoteEditActivity that is also an AudioRecordListener, since
 * the constructor casts it to each.
 */
package com.prilania.editor.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.prilania.editor.entitys.AudioRecordListener;
import com.prilania.editor.entitys.FileType;
import com.prilania.editor.ui.mime.note.NoteEditActivity;
import com.prilania.editor.ui.mime.note.NoteEditViewModel;
import com.prilania.editor.ui.mime.note.fra.AudioFragment;
import com.prilania.editor.ui.mime.note.fra.TextFragment;
import com.prilania.editor.utils.DimenUtil;
import com.prilania.editor.utils.FileUtil;
import com.prilania.editor.widget.dialog.DoodleDialog;
import com.wybook.jdtxreinga.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BottomOperateView extends LinearLayout implements DoodleDialog.OnSaveListener {
    private final Context context;
    private final FragmentActivity activity;
    private View tabContainer;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;

    private TextFragment textFragment;
    private AudioFragment audioFragment;
    private List<Fragment> fragments = new ArrayList<>();
    private BottomOperateListener listener;
    private NoteEditViewModel viewModel;
    /**
     * Indexed by tab position in onConfigureTab, so it must keep one entry per fragment, in the
     * same order as the fragments list.
     */
    private int[] tabIcons = {R.mipmap.ic_micro, R.mipmap.ic_image, R.mipmap.ic_link, R.mipmap.ic_compose};
    /**
     * Flipped by toggleRecording. It decides whether the next tap on tab 0 starts or stops
     * recording, and which icon that tab shows.
     */
    private boolean recording = false;
    private RichTextView richTextView;

    public BottomOperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.activity = (FragmentActivity) context;
        initViews();
        setupViewPager();
        setupTabListener();
    }

    private void initViews() {
        viewModel = new ViewModelProvider((ViewModelStoreOwner) this.context).get(NoteEditViewModel.class);
        this.tabContainer = LayoutInflater.from(this.context).inflate(R.layout.view_operate_area, this);
        this.tabLayout = tabContainer.findViewById(R.id.tab_layout);
        this.viewPager = tabContainer.findViewById(R.id.view_pager);

        // 初始化 Fragment
        this.audioFragment = new AudioFragment((AudioRecordListener) this.context);
        fragments.add(this.audioFragment);

        // These placeholders make positions 1 and 2 exist for the image and link tabs. Those tabs
        // never show a page, because onTabChanged leaves the pager height at 0 for them.
        fragments.add(new Fragment());
        fragments.add(new Fragment());

        this.textFragment = new TextFragment(((NoteEditActivity) this.context));
        fragments.add(textFragment);
    }

    private void chooseImageFromAlbum() {
        listener.onChooseImageFromAlbum();
    }

    /**
     * The chosen position maps to a file type: 0 gives NORMAL, 1 gives AUDIO and 2 gives VIDEO.
     * Any other position does nothing.
     */
    private void showLinkFileChooser() {
        new XPopup.Builder(this.context)
                .IL1Iii("", new String[]{"文档", "音频", "视频"}, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        switch (position) {
                            case 0:
                                listener.onChooseLinkFile(FileType.NORMAL);
                                break;
                            case 1:
                                listener.onChooseLinkFile(FileType.AUDIO);
                                break;
                            case 2:
                                listener.onChooseLinkFile(FileType.VIDEO);
                                break;
                        }
                    }
                })
                .show();
    }

    private void setupViewPager() {
        // createFragment returns the instances built in initViews rather than new ones, so
        // audioFragment and textFragment are the same objects handed to the pager.
        viewPager.setAdapter(new FragmentStateAdapter(this.activity) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // Swiping is off, so the page changes only through tab selection.
        viewPager.setUserInputEnabled(false);
        viewPager.setOffscreenPageLimit(1);
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                Drawable icon = ContextCompat.getDrawable(context, tabIcons[position]);
                tab.setIcon(icon);
            }
        });
        mediator.attach();
    }

    /**
     * Starts or stops the audio fragment's recording based on the current flag, then flips the
     * flag. Tab 0 then shows the pause icon while recording and the microphone icon once stopped.
     */
    private void toggleRecording() {
        if (!recording) {
            this.audioFragment.startRecord();
        } else {
            this.audioFragment.stopRecord();
        }
        recording = !recording;
        if (recording) {
            tabLayout.getTabAt(0).setIcon(R.mipmap.ic_rect_pause);
        } else {
            tabLayout.getTabAt(0).setIcon(R.mipmap.ic_micro);
        }

    }

    /**
     * Reselection is routed the same way as selection, so tapping an already selected tab runs its
     * action again. For tab 0, this is what lets a second tap stop recording.
     */
    private void setupTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabChanged(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabChanged(tab);
            }
        });
    }

    private void onTabChanged(TabLayout.Tab tab) {
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // Height defaults to 0, so tabs 1 and 2 collapse the pager. Only tabs 0 and 3 open it to
        // 200dp, showing the audio or the text page.
        params.height = DimenUtil.dp2px(this.context, 0);
        switch (tab.getPosition()) {
            case 0:
                toggleRecording();
                params.height = DimenUtil.dp2px(this.context, 200);
                break;
            case 1:
                chooseImageFromAlbum();
                break;
            case 2:
                showLinkFileChooser();
                break;
            case 3:
                params.height = DimenUtil.dp2px(this.context, 200);
                break;
        }
        viewPager.setLayoutParams(params);
    }

    public interface BottomOperateListener {
        void onChooseImageFromAlbum();

        void onChooseLinkFile(FileType fileType);

        void onDoodleSaved(File file);
    }

    /**
     * Nothing is written when no listener is set. Otherwise the bitmap is saved and the resulting
     * file is passed on.
     */
    @Override
    public void onSave(Bitmap doodle) {
        if (this.listener != null) {
            File file = saveBitmapToFile(doodle);
            this.listener.onDoodleSaved(file);
        }
    }

    /**
     * textFragment already exists after construction, so this can be called at any time once the
     * view is built.
     */
    public void bindRichTextView(RichTextView richTextView) {
        this.richTextView = richTextView;
        textFragment.bindRichTextView(richTextView);
    }

    /**
     * Writes into a file from FileUtil.createImageFile at JPEG quality 100. JPEG stores no alpha,
     * so transparent doodle pixels are not kept as transparent. Try-with-resources closes the
     * stream, and an IOException is rethrown unchecked, so callers get no file on failure.
     */
    public File saveBitmapToFile(Bitmap doodle) {
        File file = FileUtil.createImageFile();
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            doodle.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            return file;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Must be set before tabs 1 or 2 are tapped; among the callers, only onSave checks for a null
     * listener.
     */
    public void setListener(BottomOperateListener listener) {
        this.listener = listener;
    }
}
