// Stand-in for the Bukkit 1.8.8 API (see README): only the members that this project calls.
package org.bukkit.event.entity;

import org.bukkit.event.Cancellable;

public class FoodLevelChangeEvent extends EntityEvent implements Cancellable {
    private boolean cancel;

    public boolean isCancelled() { return cancel; }

    public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
