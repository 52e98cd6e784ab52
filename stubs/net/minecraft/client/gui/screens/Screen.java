// Stand-in for the game's class (not Minecraft's code): a client screen; the mod asks it whether
// shift is held (the launcher holds it while the player sneaks).
package net.minecraft.client.gui.screens;

public abstract class Screen {
    private static boolean shiftDown;

    // hasShiftDown
    public static boolean m_96638_() {
        // Reads a flag set by setShiftDown; the game polls the shift keys instead.
        return shiftDown;
    }

    public static void setShiftDown(boolean down) {
        shiftDown = down;
    }
}
