// Stand-in for the game's interface (not Minecraft's code): a point in space.
package net.minecraft.core;

public interface Position {
    double m_7096_();
    double m_7098_();
    double m_7094_();
}
