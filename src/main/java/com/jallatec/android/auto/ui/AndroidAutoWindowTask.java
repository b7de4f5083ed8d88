package com.jallatec.android.auto.ui;

/**
 * Defers an AndroidAutoWindow call: mode 0 runs runHideInstruction, and any other mode runs the
 * show instruction.
 */
public final class AndroidAutoWindowTask implements Runnable{

    public final AndroidAutoWindow window;

    // Selects which deferred action run() performs
    public final int mode;

    public AndroidAutoWindowTask(AndroidAutoWindow androidAutoWindow, int mode){
        this.mode = mode;
        this.window = androidAutoWindow;
    }

    @Override
    public final void run(){
        switch (this.mode) {
            case 0:
                AndroidAutoWindow.runHideInstruction(this.window);
                return;
            default:
                AndroidAutoWindow.runShowInstruction(this.window);
        }
    }
}
