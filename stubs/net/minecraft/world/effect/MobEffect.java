// Stand-in for the game's class (not Minecraft's code): a kind of status effect, known by its number.
package net.minecraft.world.effect;

public class MobEffect {
    private final int id;

    protected MobEffect(int id) {
        this.id = id;
    }

    public int getId() { return id; }
}
