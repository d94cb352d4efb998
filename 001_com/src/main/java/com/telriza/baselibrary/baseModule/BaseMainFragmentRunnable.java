package com.telriza.baselibrary.baseModule;

/**
 * The type of target depends on classId. Ids 0 to 7 need a BaseMainFragment; any other id needs a
 * PositionChangeCallback. A mismatched pair throws ClassCastException in run().
 */
public final class BaseMainFragmentRunnable implements Runnable {
    public final int classId;
    public final Object target;

    public BaseMainFragmentRunnable(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                BaseMainFragment.lambdaRun0((BaseMainFragment) this.target);
                return;
            case 1:
                BaseMainFragment.lambdaRun1((BaseMainFragment) this.target);
                return;
            case 2:
                BaseMainFragment.lambdaRun2((BaseMainFragment) this.target);
                return;
            case 3:
                BaseMainFragment.lambdaRun3((BaseMainFragment) this.target);
                return;
            case 4:
                BaseMainFragment.lambdaRun4((BaseMainFragment) this.target);
                return;
            case 5:
                BaseMainFragment.lambdaRun5((BaseMainFragment) this.target);
                return;
            case 6:
                BaseMainFragment.lambdaRun6((BaseMainFragment) this.target);
                return;
            case 7:
                BaseMainFragment.lambdaRun7((BaseMainFragment) this.target);
                return;
            default:
                ((PositionChangeCallback) this.target).fragment.sendDataToPositionAdapter();
                return;
        }
    }
}
