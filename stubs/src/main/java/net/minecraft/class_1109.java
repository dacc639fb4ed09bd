// Stand-in for the game's PositionedSoundInstance.
package net.minecraft;

public record class_1109(class_3414 getSound, class_3419 getCategory, float getVolume, float getPitch) implements class_1113 {
    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        return new class_1109(sound, class_3419.MASTER, volume, pitch);
    }
}
