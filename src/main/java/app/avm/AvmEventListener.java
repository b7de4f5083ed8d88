package app.avm;

/**
 * AVM event callbacks; AvmClientCallback.onEventNotify maps event ids 0 to 5 onto these.
 */
public interface AvmEventListener {
    void onEvent0();

    void onEvent1();

    void onEvent2();

    void onEvent3();

    void onEvent4();

    void onEvent5();
}
