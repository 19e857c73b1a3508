/*
 * Has no fields and refresh() is empty, so only the type carries meaning.
 */
package com.galdeno.fuyou.eventbus;

public class RefreshOxygenRecord {
    public void refresh() {
    }
}
