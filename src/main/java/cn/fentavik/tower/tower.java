/*
 * Runs the game as an Android activity. On creation it stores itself in Base.mActivity, loads the
 * native library tower, sets Base.ad to a new Fad and builds a static Fiap. It then forwards each
 * lifecycle callback, and every activity result, to that Fiap after the superclass call. Every
 * forward after onCreate needs onCreate to have run, because fiap stays null until then.
 */
package cn.fentavik.tower;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fentavik.Base;
import com.fentavik.Fad;
import com.fentavik.Fiap;

public class tower extends Activity {

    public interface LifeCycle {
        void Create();

        void Start();

        void Resume();

        void Pause();

        void Stop();

        void Restart();

        void Destory();

        void ActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Static, so tests and other classes reach it as tower.fiap; each onCreate replaces it with a
     * new Fiap.
     */
    public static Fiap fiap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the Fiap is built, so the activity is already in Base when fiap.Create()
        // runs.
        Base.mActivity = this;
        System.loadLibrary("tower");
        Base.ad = new Fad();
        fiap = new Fiap();
        fiap.Create();
    }

    @Override
    protected void onStart() {
        super.onStart();
        fiap.Start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        fiap.Resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        fiap.Pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        fiap.Stop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        fiap.Restart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fiap.Destory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fiap.ActivityResult(requestCode, resultCode, data);
    }
}
