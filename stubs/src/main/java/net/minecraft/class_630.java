// Stand-in for the game's ModelPart: cuboids and named children.
package net.minecraft;

import java.util.List;
import java.util.Map;

public class class_630 {
    private final List<float[]> cuboids;
    private final Map<String, class_630> children;

    public class_630(List<float[]> cuboids, Map<String, class_630> children) {
        this.cuboids = cuboids;
        this.children = children;
    }

    /**
     * Skips the game's visibility check and ignores the matrices, light and colour.
     */
    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
        for (float[] c : cuboids) vertices.cuboid(c[0], c[1], c[2], c[3], c[4], c[5]);
        for (class_630 child : children.values()) child.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
    }
}
