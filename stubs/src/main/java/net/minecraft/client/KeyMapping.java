// Stand-in for Minecraft 1.21.1's KeyMapping: a key that is held down or not.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private boolean isDown;

    public KeyMapping(String name) {
        this.name = name;
    }

    public boolean isDown() {
        return isDown;
    }

    public void setDown(boolean isDown) {
        this.isDown = isDown;
    }

    public String getName() {
        return name;
    }
}
