/*
 * Integer codes for the header's three positions: hidden, being pushed, docked.
 */
package com.im.conversation.suspension;

public interface ISuspensionController {
    int SUSPENSION_HIDDEN = 1;
    int SUSPENSION_DOCKING = 2;
    int SUSPENSION_DOCKED = 3;
}
