/*
 * Declares a hull mod class with no behaviour of its own.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;

public class Maru_ShieldedCargoHolds  extends BaseHullMod {
}
