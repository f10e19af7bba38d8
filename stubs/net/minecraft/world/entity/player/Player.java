// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    public final List<String> messages = new ArrayList<>();

    public Player(Level level) { super(EntityType.PLAYER, level); }

    public Inventory getInventory() { return inventory; }

    public Abilities getAbilities() { return abilities; }

    /**
     * Only records the text in messages for later checks, instead of showing it to the player.
     */
    public void displayClientMessage(Component message, boolean actionBar) { messages.add(message.getString()); }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : getItemBySlot(EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.items.set(inventory.selected, stack);
        else setItemSlot(EquipmentSlot.OFFHAND, stack);
    }

    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) { return spawnAtLocation(stack); }

    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        PlayerInteractEvent.EntityInteract event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target));
        return event.isCanceled() ? event.getCancellationResult() : target.interact(this, hand);
    }

    /**
     * Always deals 1 damage, where Minecraft works the damage out from attributes, enchantments
     * and attack cooldown.
     */
    public void attack(Entity target) { target.hurt(new DamageSource(this), 1.0F); }
}
