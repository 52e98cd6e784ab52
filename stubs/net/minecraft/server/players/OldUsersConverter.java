// Stand-in for the game's class (not Minecraft's code): turns an old owner name into a player id.
package net.minecraft.server.players;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.server.MinecraftServer;

public class OldUsersConverter {
    /** A saved owner string: an id as is, or a player name mapped to the offline id of that name. */
    @Nullable
    public static UUID m_11083_(MinecraftServer server, String owner) {
        if (owner == null || owner.isEmpty()) return null;
        try {
            return UUID.fromString(owner);
        } catch (IllegalArgumentException e) {
            return UUID.nameUUIDFromBytes(("OfflinePlayer:" + owner).getBytes(StandardCharsets.UTF_8));
        }
    }
}
