// Stand-in for Forge's class (not Forge's code): the base of every event posted on a bus.
package net.minecraftforge.eventbus.api;

public class Event {
    public enum Result { DENY, DEFAULT, ALLOW }

    private boolean canceled;

    /**
     * Never true here, as nothing sets it; Forge's cancelable events can be canceled.
     */
    public boolean isCanceled() {
        return canceled;
    }

}
