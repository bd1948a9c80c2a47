package com.eltelio.integrated_minecraft.mixin.mana;

import com.eltelio.integrated_minecraft.IntegratedMinecraft;
import com.google.common.collect.ImmutableMultimap;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.item.NecronomiconSpellBook;

import java.lang.reflect.Field;
import java.util.Map;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({NecronomiconSpellBook.class})
public class NecronomiconSpellBookMixin {

    @Inject(method = "<init>", at = @At("RETURN"))
    private void onInit(CallbackInfo ci) {
        try {
            // Use reflection to access the builder field
            Field builderField = NecronomiconSpellBook.class.getDeclaredField("builder");
            builderField.setAccessible(true);

            // Get the current builder instance
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder =
                    (ImmutableMultimap.Builder<Attribute, AttributeModifier>) builderField.get(this);

            // Build the current attributes to get the immutable Multimap
            ImmutableMultimap<Attribute, AttributeModifier> currentAttributes = builder.build();

            // Extract the original Max Mana modifier
            AttributeModifier maxManaModifier = currentAttributes.get(AttributeRegistry.MAX_MANA.get()).iterator().next();

            // Get the original Max Mana value
            double currentMaxMana = maxManaModifier.m_22218_();

            // Calculate the new Max Mana value (half of the original)
            double newMaxMana = currentMaxMana * 0.5;

            // Log the original and new Max Mana values
            IntegratedMinecraft.LOGGER.error("BANANAS: Original Max Mana for Necronomicon: " + currentMaxMana + " -> New Max Mana: " + newMaxMana);

            // Create a new builder and apply the modified Max Mana modifier
            ImmutableMultimap.Builder<Attribute, AttributeModifier> newBuilder = ImmutableMultimap.builder();

            // Copy all existing attributes, replacing MAX_MANA
            for (Map.Entry<Attribute, AttributeModifier> entry : currentAttributes.entries()) {
                if (entry.getKey().equals(AttributeRegistry.MAX_MANA.get())) {
                    // Replace with the modified Max Mana modifier
                    newBuilder.put(AttributeRegistry.MAX_MANA.get(), new AttributeModifier(
                            entry.getValue().m_22209_(),
                            "Weapon modifier",
                            newMaxMana,
                            AttributeModifier.Operation.ADDITION
                    ));
                } else {
                    // Keep other attributes unchanged
                    newBuilder.put(entry);
                }
            }

            // Update the internal builder field with the new builder
            builderField.set(this, newBuilder);

            IntegratedMinecraft.LOGGER.error("BANANAS: Successfully updated Max Mana for NecronomiconSpellBook");

        } catch (NoSuchFieldException | IllegalAccessException e) {
            IntegratedMinecraft.LOGGER.error("BANANAS: Error modifying NecronomiconSpellBook:", e);
        }
    }
}
