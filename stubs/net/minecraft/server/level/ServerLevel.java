// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() { super(false); }

    public List<ServerPlayer> players() {
        return entities.stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList();
    }

    /**
     * Does nothing here; Minecraft sends the particles to nearby players and returns a count.
     */
    public void sendParticles(Object particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}

    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (entity.isRemoved() || entity.getVehicle() != null) continue;
            entity.tickCount++;
            entity.tick();
            for (Entity passenger : entity.getPassengers()) {
                passenger.tickCount++;
                passenger.tick();
                entity.positionRider(passenger);
            }
        }
    }
}
