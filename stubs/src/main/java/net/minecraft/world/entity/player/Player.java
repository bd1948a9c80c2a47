// Stand-in for Minecraft's Player: inventory and game mode.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public GameType gameMode = GameType.SURVIVAL;
    private final Inventory inventory = new Inventory(this);
    public Player(Level level) { super(level); }
    public Inventory m_150109_() { return inventory; }
    public boolean m_7500_() { return gameMode == GameType.CREATIVE; }
    @Override public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }
    @Override public Iterable<ItemStack> m_6168_() { return inventory.f_35975_; }
}
