// Stand-in for the game's GoalSelector: priorities and controls decide which goals run.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Keeps no set of disabled controls, unlike the game's selector, so goals can always claim every
 * control.
 */
public class class_1355 {
    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }

        void stop() {
            if (running) {
                running = false;
                goal.method_6270();
            }
        }
    }

    private final List<Entry> goals = new ArrayList<>();
    private final Map<class_1352.class_4134, Entry> controls = new EnumMap<>(class_1352.class_4134.class);

    public void method_6277(int priority, class_1352 goal) { goals.add(new Entry(priority, goal)); }

    public void method_35113(Predicate<class_1352> predicate) {
        for (Entry entry : new ArrayList<>(goals)) {
            if (predicate.test(entry.goal)) {
                entry.stop();
                goals.remove(entry);
            }
        }
        controls.values().removeIf(entry -> !entry.running);
    }

    public List<class_1352> getRunningGoals() {
        List<class_1352> running = new ArrayList<>();
        for (Entry entry : goals) if (entry.running) running.add(entry.goal);
        return running;
    }

    public void tick() {
        for (Entry entry : new ArrayList<>(goals)) {
            if (entry.running && !entry.goal.method_6266()) entry.stop();
        }
        controls.values().removeIf(entry -> !entry.running);
        for (Entry entry : new ArrayList<>(goals)) {
            if (!entry.running && replaceable(entry) && entry.goal.method_6264()) {
                for (class_1352.class_4134 control : entry.goal.getControls()) {
                    Entry previous = controls.get(control);
                    if (previous != null) previous.stop();
                    controls.put(control, entry);
                }
                entry.running = true;
                entry.goal.method_6269();
            }
        }
        tickGoals(true);
    }

    private boolean replaceable(Entry entry) {
        for (class_1352.class_4134 control : entry.goal.getControls()) {
            Entry holder = controls.get(control);
            if (holder != null && holder.running && (holder.priority <= entry.priority || !holder.goal.canStop())) return false;
        }
        return true;
    }

    public void tickGoals(boolean all) {
        for (Entry entry : new ArrayList<>(goals)) {
            if (entry.running && (all || entry.goal.method_38846())) entry.goal.method_6268();
        }
    }
}
