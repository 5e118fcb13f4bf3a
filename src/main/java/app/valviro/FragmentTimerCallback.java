package app.valviro;

/**
 * Holds the fragment so that TimerConfirmListener can pass it to ValviRoFragment.sendAction.
 */
public final class FragmentTimerCallback implements TimerDialogHelper.TimerDialogCallback {

    public final ValviRoFragment fragment;

    public FragmentTimerCallback(ValviRoFragment fragment) {

        this.fragment = fragment;
    }

}
