// Stand-in for the game's SoundInstance.
package net.minecraft;

public interface class_1113 {
    class_3414 getSound();
    class_3419 getCategory();
    float getVolume();
    float getPitch();
}
