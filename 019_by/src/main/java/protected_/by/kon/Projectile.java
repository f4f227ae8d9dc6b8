/*
 * Simulates a ballistic shot and builds its sprite. The constructor fixes the start point, angle
 * and power, and takes its game from a level. launch aims at a target, and step moves the shot,
 * updates its facing and cycles the game's animation track. Before the first step, launch also
 * places the shot and sets its vertical speed; later calls re-aim only velocity and acceleration
 * from the current position. buildSprite rotates the current track frame by pitch.
 */
package protected_.by.kon;

/**
 * A projectile in flight, moved by a horizontal velocity and a vertical speed with constant acceleration.
 */
public final class Projectile extends Entity {
    private double velocityX;
    private double velocityY;
    private double speed;
    private double verticalSpeed;
    private double acceleration;
    private boolean started;
    private final int startX;
    private final int startY;
    private final int startZ;
    public final int type;
    public double x;
    public double y;
    public double z;
    private final int angle;
    private final int power;
    public final int id;
    private final Game game;
    private int trackIndex;
    private int trackElapsed;
    public int yaw;
    private int pitch;
    public final int kind;

    /**
     * First call places the projectile power units from its start toward target (targetX, targetY);
     * every call re-aims velocity to arrive at tick lifetime + 1.
     */
    public final void launch(int tick, int targetY, int targetZ, int targetX) {
        if (!started) {
            double distX = targetX - startX;
            double distY = targetY - startY;
            double dist = Math.sqrt(distX * distX + distY * distY);
            // The shot starts power units along the line toward the target: start (0,0), target
            // (30,40), power 10 give dist 50, x 6, y 8.
            x = startX + distX * power / dist;
            y = startY + distY * power / dist;
            z = startZ;
        }

        // Ticks left, e.g. lifetime 30 at tick 10 gives 21.
        double total = lifetime + 1 - tick;
        // Spreads the remaining horizontal gap evenly over the ticks left, so repeated calls
        // correct drift.
        velocityX = (targetX - x) / total;
        velocityY = (targetY - y) / total;
        speed = Math.sqrt(velocityX * velocityX + velocityY * velocityY);
        // Vertical speed is set only before the first step; later calls keep the current one and
        // fit acceleration to it.
        if (!started) {
            // angle is in 256 steps per full turn
            verticalSpeed = -speed * Math.tan(angle * 0.02454369);
        }
        // Solves z + verticalSpeed*t + acceleration*t*t/2 = targetZ for t = total.
        acceleration = 2.0 * (targetZ - z - verticalSpeed * total) / (total * total);
    }

    @Override
    public final Sprite buildSprite() {
        Sprite base = game.currentSprite();
        if (base == null) return null;

        int frame = -1;
        if (game.track != null) frame = game.track.frameIds[trackIndex];

        Sprite result = new Sprite(true, Loader.loadFrames(frame), false, base);
        if (frame != -1) {
            result.reset();
            result.setFrame(frame);
            result.next = null;
            result.sibling = null;
        }

        if (game.texWidth != 128 || game.texHeight != 128) {
            result.setSize(game.texWidth, game.texWidth, game.texHeight);
        }

        int sine = Sprite.sin[pitch];
        int cosine = Sprite.cos[pitch];
        // Rotates each vertex in the x-y plane by pitch; the shift by 16 removes the fixed-point
        // scale of the sin and cos tables.
        for (int i = 0; i < result.count; i++) {
            // The rotated x is held in newX because the y update still needs the old x.
            int newX = (result.xs[i] * cosine - result.ys[i] * sine) >> 16;
            result.ys[i] = (result.xs[i] * sine + result.ys[i] * cosine) >> 16;
            result.xs[i] = newX;
        }
        result.transform(64 + game.offsetX, 850 + game.offsetY, -30, -50, -30, true);
        return result;
    }

    public Projectile(int angle, int type, int duration, int lifetime, int power, int kind, int startZ, int startY, int startX, int id, int level) {
        this.started = false;
        this.game = Game.levels[level];
        this.kind = kind;
        this.startX = startX;
        this.startY = startY;
        this.startZ = startZ;
        this.duration = duration;
        this.lifetime = lifetime;
        this.angle = angle;
        this.power = power;
        this.id = id;
        this.type = type;
    }

    public final void step(int timeDelta) {
        // Marks the shot as in flight, so later launch calls keep its position and vertical speed.
        started = true;

        x += velocityX * timeDelta;
        y += velocityY * timeDelta;
        // Uses the vertical speed from the start of the interval, so it must run before the speed
        // update below.
        z += verticalSpeed * timeDelta + 0.5 * acceleration * timeDelta * timeDelta;
        verticalSpeed += acceleration * timeDelta;
        // radians to 2048 steps per full turn
        yaw = ((int) (Math.atan2(velocityX, velocityY) * 325.949) + 1024) & 0x7ff;
        pitch = (int) (Math.atan2(verticalSpeed, speed) * 325.949) & 0x7ff;

        if (game.track != null) {
            trackElapsed += timeDelta;
            // Each frame lasts its duration plus one tick: with durations of 2 and 5 elapsed, one
            // pass leaves 2 and advances one frame. Past the last frame the index wraps to 0.
            while (trackElapsed > game.track.duration(trackIndex)) {
                trackElapsed -= game.track.duration(trackIndex) + 1;
                trackIndex++;
                if (trackIndex >= game.track.count) {
                    trackIndex = 0;
                }
            }
        }
    }

    /**
     * launch aims to arrive at tick lifetime + 1.
     */
    public final int lifetime;

    public final int duration;
}
