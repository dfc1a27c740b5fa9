// Stand-in for NeoForge's Event.
package net.neoforged.bus.api;

/**
 * Any event can be canceled here; in NeoForge only ICancellableEvent events can.
 */
public class Event {
    private boolean canceled;
    public void setCanceled(boolean canceled) { this.canceled = canceled; }
    public boolean isCanceled() { return canceled; }
}
