// Stand-in for the game's VertexConsumer: here it receives whole cuboids.
package net.minecraft;

public interface class_4588 {
    void cuboid(float x, float y, float z, float sizeX, float sizeY, float sizeZ);
}
