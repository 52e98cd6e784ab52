// Stand-in for the game's class (not Minecraft's code): a player on the server, in survival, made by the
// launcher with a name (its id is the offline id of that name). Add it to the level with m_7967_.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import com.mojang.authlib.GameProfile;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, String name) {
        super(level, new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name));
    }

    public ServerLevel m_9236_() { return (ServerLevel) f_19853_; }
    @Override public boolean m_7500_() { return false; }
    @Override public boolean m_5833_() { return false; }
}
