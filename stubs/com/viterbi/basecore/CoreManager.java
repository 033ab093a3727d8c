// Stand-in for an ad SDK, which is not rebuilt here: it shows no ads, so every call reports ready
// or finished at once.
package com.viterbi.basecore;

import android.app.Activity;
import android.view.ViewGroup;

public class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public void prepare(Activity activity, String channel, OnReadyListener listener) {
        listener.onReady();
    }

    public void showInContainer(Activity activity, ViewGroup container, OnFinishListener listener) {
        listener.onFinish();
    }

    public boolean isShowing() {
        return false;
    }

    public void checkAndRun(Activity activity, OnFinishListener listener) {
        listener.onFinish();
    }

    public interface OnReadyListener {
        void onReady();
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
