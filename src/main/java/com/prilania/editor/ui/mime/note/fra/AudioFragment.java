/*
 * Records microphone audio as AAC in an MPEG-4 file under the app's external music directory, then
 * passes that file to the listener given at construction. startRecord must run before stopRecord.
 * The recorder field is non-null from startRecord until stopRecord, and showState reads it to pick
 * the label. The label refresh is skipped until the view exists, so both calls may come before
 * onCreateView.
 */
package com.prilania.editor.ui.mime.note.fra;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;
import com.prilania.editor.databinding.FraAudioBinding;
import com.prilania.editor.entitys.AudioRecordListener;
import com.wybook.jdtxreinga.R;

import java.io.File;
import java.io.IOException;

/** 录音页：录到应用的音乐目录，录完交给监听者 */
public class AudioFragment extends Fragment {
    private final AudioRecordListener listener;
    private FraAudioBinding binding;
    private MediaRecorder recorder;
    private File file;

    public AudioFragment(AudioRecordListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fra_audio, container, false);
        showState();
        return binding.getRoot();
    }

    public void startRecord() {
        // Each start creates a new file named by the current millisecond count.
        file = new File(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_MUSIC), System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(file.getPath());
        try {
            recorder.prepare();
        } catch (IOException e) {
            // A failed prepare is rethrown unchecked, so startRecord declares no checked exception
            // and the state label stays as it was.
            throw new RuntimeException(e);
        }
        recorder.start();
        showState();
    }

    public void stopRecord() {
        recorder.stop();
        recorder.release();
        // Clearing the field after release is what turns the label in showState back to idle.
        recorder = null;
        showState();
        listener.onRecordFinished(file);
    }

    private void showState() {
        if (binding != null) {
            binding.tvState.setText(recorder != null ? "录音中，再点麦克风结束" : "点麦克风开始录音");
        }
    }
}
