// Stand-in for the game's CargoAPI: amounts by commodity id or special item, and credits; not the game's code.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.util.MutableValue;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CargoAPI {
    public enum CargoItemType { RESOURCES, SPECIAL }

    /** Commodity ids and SpecialItemData to amounts. */
    private Map<Object, Float> items = new LinkedHashMap<>();
    private final MutableValue credits = new MutableValue();

    public MutableValue getCredits() {
        return credits;
    }

    /**
     * The type argument is ignored because amounts are keyed by the data object alone, whereas the
     * game tells items apart by both type and data. A weapon id and a commodity id with the same
     * text would share one amount here.
     */
    public float getQuantity(CargoItemType type, Object data) {
        return items.getOrDefault(data, 0f);
    }

    public float getCommodityQuantity(String id) {
        return getQuantity(CargoItemType.RESOURCES, id);
    }

    public void addItems(CargoItemType type, Object data, float quantity) {
        items.merge(data, quantity, Float::sum);
    }

    public void removeItems(CargoItemType type, Object data, float quantity) {
        float left = getQuantity(type, data) - quantity;
        if (left > 0) items.put(data, left);
        else items.remove(data);
    }

    public void addCommodity(String id, float quantity) {
        addItems(CargoItemType.RESOURCES, id, quantity);
    }

    public void removeCommodity(String id, float quantity) {
        removeItems(CargoItemType.RESOURCES, id, quantity);
    }

    public List<CargoStackAPI> getStacksCopy() {
        List<CargoStackAPI> stacks = new ArrayList<>();
        for (Map.Entry<Object, Float> e : items.entrySet()) {
            CargoItemType type = e.getKey() instanceof SpecialItemData ? CargoItemType.SPECIAL : CargoItemType.RESOURCES;
            stacks.add(new CargoStackAPI(type, e.getKey(), e.getValue()));
        }
        return stacks;
    }

    public void addFromStack(CargoStackAPI stack) {
        addItems(stack.getType(), stack.getData(), stack.getSize());
    }

    public void sort() {
        Map<Object, Float> sorted = new LinkedHashMap<>();
        items.entrySet().stream().sorted(Comparator.comparing(e -> e.getKey().toString()))
                .forEach(e -> sorted.put(e.getKey(), e.getValue()));
        items = sorted;
    }
}
