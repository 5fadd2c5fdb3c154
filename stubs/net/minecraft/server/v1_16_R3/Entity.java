// Spigot stand-in.
package net.minecraft.server.v1_16_R3;

public abstract class Entity {
    private static int entityCount;
    private final int id = ++entityCount;
    private final DataWatcher datawatcher = new DataWatcher();
    private double x, y, z;
    public float yaw, pitch;

    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        this.x = x; this.y = y; this.z = z;
        this.yaw = yaw; this.pitch = pitch;
    }

    public int getId() { return id; }
    public DataWatcher getDataWatcher() { return datawatcher; }
    public double locX() { return x; }
    public double locY() { return y; }
    public double locZ() { return z; }
}
