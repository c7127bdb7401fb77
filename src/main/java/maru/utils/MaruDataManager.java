/*
 * Static helpers that keep campaign state in the sector's persistent data and memory. They cover a
 * lazily loaded shared table, prefixed variables and switches, running AI-core and CXG experience
 * totals, and the saved business settings. They also find a particular ship in the player fleet,
 * check for special items, and create three important people on first request. Changes are written
 * into persistent data at once, so they are saved with the game. The ship is found once by hull
 * id, and its member id is cached in sector memory; every later lookup uses that id.
 */
package maru.utils;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.PersonImportance;
import com.fs.starfarer.api.campaign.SpecialItemData;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.impl.campaign.ids.Ranks;
import com.fs.starfarer.api.impl.campaign.procgen.StarSystemGenerator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MaruDataManager {
    /**
     * Fixed once when the class loads and cannot change during a session.
     */
    public static final boolean isExerelin;
    static {
        // Nexerelin is detected by probing for its generator class
        boolean foundExerelin;
		try {
	        Global.getSettings().getScriptClassLoader().loadClass("data.scripts.world.ExerelinGen");
	        foundExerelin = true;
		} catch (ClassNotFoundException ex) {
			foundExerelin = false;
		}

        isExerelin = foundExerelin;
    }
    static String TABLE_KEY = "MARU_DATA_TABLE";
    static String AI_XP_KEY = "AIXP";
    static String AI_XP_PREFIX = "AIXP_";
    static String CXG_XP_KEY = "AML_CXG_XP";
    static String MARU_KEY_PREFIX = "MARU_KEY_PREFIX_";
    /**
     * References the very map held in persistent data, so entries put into it are saved without
     * another put.
     */
    static Map<String, Object> DATA_TABLE;

    public static String DEEPBLUE_ID_KEY = "$AML_Deepblue_Id";
    public static String DEEPBLUE_ID_PERSON = "MARU_PID_DEEPBLUE";
    public static String UNKNOWN_ID_PERSON = "MARU_PID_UNKNOWN";
    public static String CXG_ID_PERSON = "MARU_PID_CXG";
    public static String PIRATESADMIN_ID = "MARU_PID_ALISHIA";
    public static String STATIONADMIN_ID = "MARU_PID_MARUKI";
    public static String DEEPBLUE_PLANT_ID = "marunana_Gularet";
	public static String PIRATE_STATION_ID = "marunana_obstation";
    static String BUSINESS_SETTING_KEY = "AML_BUSINESS_SETTING_KEY";
    /**
     * Creates and registers an empty table on first use in a sector; otherwise rebinds to the
     * stored one.
     */
    public static void loadData() {
        if (!Global.getSector().getPersistentData().containsKey(TABLE_KEY)) {
            DATA_TABLE = new HashMap<String, Object>();
            Global.getSector().getPersistentData().put(TABLE_KEY, DATA_TABLE);
        } else {
            DATA_TABLE = (Map<String, Object>) Global.getSector().getPersistentData().get(TABLE_KEY);
        }
    }

    /**
     * Loads the table on the first call only and returns the cached reference after that.
     */
    public static Map<String, Object> getDataTable() {
        if (DATA_TABLE == null) {
            MaruDataManager.loadData();
        }
        return DATA_TABLE;
    }

    /**
     * The prefix keeps these keys apart from other persistent entries. Switches share the same
     * prefix, so a variable and a switch with the same key overwrite each other.
     */
    public static void setVariable(String key, Object value) {
        Global.getSector().getPersistentData().put(MARU_KEY_PREFIX + key, value);
    }

    public static Object getVariable(String key) {
        if (!Global.getSector().getPersistentData().containsKey(MARU_KEY_PREFIX + key)) return null;
        return Global.getSector().getPersistentData().get(MARU_KEY_PREFIX + key);
    }

    public static void setSwitch(String key, boolean value) {
        Global.getSector().getPersistentData().put(MARU_KEY_PREFIX + key, value);
    }

    /**
     * Returns false for a missing key. A key that setVariable filled with a non-Boolean value
     * makes the cast throw ClassCastException.
     */
    public static boolean getSwitch(String key) {
        if (!Global.getSector().getPersistentData().containsKey(MARU_KEY_PREFIX + key)) return false;
        return (Boolean) Global.getSector().getPersistentData().get(MARU_KEY_PREFIX + key);
    }

    /**
     * Seeds the total as a long 0L so the long cast below works, and the seed is written to
     * persistent data as a side effect.
     */
    public static long getAIXP() {
        if (!Global.getSector().getPersistentData().containsKey(AI_XP_KEY))
            Global.getSector().getPersistentData().put(AI_XP_KEY, 0L);
        return (long) Global.getSector().getPersistentData().get(AI_XP_KEY);
    }

    /**
     * Adds xp to the shared total and counts one core of the given kind per call. With a total of
     * 100 and "Beta" at 2, calling with 50 and "Beta" gives a total of 150 and "Beta" at 3.
     */
    public static void addAIXP(long xp, String core) {
        if (!Global.getSector().getPersistentData().containsKey(AI_XP_KEY))
            Global.getSector().getPersistentData().put(AI_XP_KEY, 0L);
        long current = (long) Global.getSector().getPersistentData().get(AI_XP_KEY);
        current += xp;
        Global.getSector().getPersistentData().put(AI_XP_KEY, current);
        // Per-core counts are stored as Integer, unlike the long total, so they must be read back
        // with an int cast.
        if (!Global.getSector().getPersistentData().containsKey(AI_XP_PREFIX + core))
            Global.getSector().getPersistentData().put(AI_XP_PREFIX + core, 0);
        Global.getSector().getPersistentData().put(AI_XP_PREFIX + core, (int) Global.getSector().getPersistentData().get(AI_XP_PREFIX + core) + 1);
    }

    /**
     * Returns 0 for a core kind never added, without writing anything.
     */
    public static int getAIXPCoreCount(String core) {
        if (!Global.getSector().getPersistentData().containsKey(AI_XP_PREFIX + core))
            return 0;
        return (int) Global.getSector().getPersistentData().get(AI_XP_PREFIX + core);
    }

    /**
     * Same running-total pattern as addAIXP, but with no per-kind count.
     */
    public static void addCXGXP(long xp) {
        if (!Global.getSector().getPersistentData().containsKey(CXG_XP_KEY))
            Global.getSector().getPersistentData().put(CXG_XP_KEY, 0L);
        long current = (long) Global.getSector().getPersistentData().get(CXG_XP_KEY);
        current += xp;
        Global.getSector().getPersistentData().put(CXG_XP_KEY, current);
    }

    public static long getCXGXP() {
        if (!Global.getSector().getPersistentData().containsKey(CXG_XP_KEY))
            Global.getSector().getPersistentData().put(CXG_XP_KEY, 0L);
        return (long) Global.getSector().getPersistentData().get(CXG_XP_KEY);
    }

    /**
     * The first call scans the fleet for a hull id starting with "atlas7_unique" and caches that
     * member's id. If no hull matches, nothing is cached, so the next call scans again. Once
     * cached, the id is returned without checking that the ship is still in the fleet.
     */
    public static String getDeepblueId() {
        if (!Global.getSector().getMemoryWithoutUpdate().contains(DEEPBLUE_ID_KEY)) {
            CampaignFleetAPI playerFleet = Global.getSector().getPlayerFleet();
            if (playerFleet == null) return null;
            for (FleetMemberAPI member : playerFleet.getFleetData().getMembersListCopy()) {
                if (member.getHullSpec().getHullId().startsWith("atlas7_unique")) {
                    Global.getSector().getMemoryWithoutUpdate().set(DEEPBLUE_ID_KEY, member.getId());
                    return member.getId();
                }
            }

        }
        return Global.getSector().getMemoryWithoutUpdate().getString(DEEPBLUE_ID_KEY);
    }

    /**
     * Caches the id the same way as getDeepblueId, then resolves it against the current fleet. It
     * returns null when there is no player fleet, no id is cached, or the cached member has left
     * the fleet.
     */
    public static FleetMemberAPI getDeepblue() {
        if (!Global.getSector().getMemoryWithoutUpdate().contains(DEEPBLUE_ID_KEY)) {
            CampaignFleetAPI playerFleet = Global.getSector().getPlayerFleet();
            if (playerFleet == null) return null;
            for (FleetMemberAPI member : playerFleet.getFleetData().getMembersListCopy()) {
                if (member.getHullSpec().getHullId().startsWith("atlas7_unique")) {
                    Global.getSector().getMemoryWithoutUpdate().set(DEEPBLUE_ID_KEY, member.getId());
                    break;
                }
            }

        }
        FleetMemberAPI targetMember = null;
        if (Global.getSector().getMemoryWithoutUpdate().contains(DEEPBLUE_ID_KEY)) {
            CampaignFleetAPI playerFleet = Global.getSector().getPlayerFleet();
            if (playerFleet == null) return null;
            String targetId = Global.getSector().getMemoryWithoutUpdate().getString(DEEPBLUE_ID_KEY);
            for (FleetMemberAPI member : playerFleet.getFleetData().getMembersListCopy()) {
                if (member.getId().contentEquals(targetId)) {
                    targetMember = member;
                    break;
                }
            }
        }
        return targetMember;
    }

    /**
     * Counts how many of the seven module hull mods are installed, giving 0 to 7. It also gives 0
     * when the ship cannot be found.
     */
    public static int GetDeepblueModuleAmount() {
        FleetMemberAPI db = getDeepblue();
        if (db == null) return 0;
        int amount = 0;
        ShipVariantAPI variant = db.getVariant();
        if (variant.hasHullMod("maru_modsteplefttop"))
            amount++;
        if (variant.hasHullMod("maru_modsteprighttop"))
            amount++;
        if (variant.hasHullMod("maru_modstepleftflightbay"))
            amount++;
        if (variant.hasHullMod("maru_modsteprightflightbay"))
            amount++;
        if (variant.hasHullMod("maru_modstepleftbuttom"))
            amount++;
        if (variant.hasHullMod("maru_modsteprightbuttom"))
            amount++;
        if (variant.hasHullMod("maru_modsubengine"))
            amount++;
        return amount;
    }

    /**
     * Matches the special item id with null data. It is true for any positive quantity and false
     * when there is no player fleet.
     */
    public static boolean HasSpecialItem(String name) {
        CampaignFleetAPI playerFleet = Global.getSector().getPlayerFleet();
        if (playerFleet == null) return false;
        float amounts = playerFleet.getCargo().getQuantity(CargoAPI.CargoItemType.SPECIAL, new SpecialItemData(name, null));
        if (amounts <= 0) return false;
        return true;
    }

    /**
     * Returns the registered person with the fixed id if there is one. Otherwise it takes a random
     * independent-faction person, overrides the id, name, portrait and ranks, and registers them
     * so that later calls return the same person.
     */
    public static PersonAPI GetOrAddDeepbluePerson() {
        PersonAPI deepblue = Global.getSector().getImportantPeople().getPerson(DEEPBLUE_ID_PERSON);
        if (deepblue != null) return deepblue;

        PersonAPI deepblue_person = Global.getSector().getFaction("independent").createRandomPerson();
        deepblue_person.setId(DEEPBLUE_ID_PERSON);
        deepblue_person.getName().setFirst("DEEP");
        deepblue_person.getName().setLast("BLUE");
        deepblue_person.setPortraitSprite("graphics/portraits/aml/deepblue.png");
        deepblue_person.setImportanceAndVoice(PersonImportance.HIGH, StarSystemGenerator.random);
        deepblue_person.setRankId(Ranks.UNKNOWN);
        deepblue_person.setPostId(Ranks.UNKNOWN);
        Global.getSector().getImportantPeople().addPerson(deepblue_person);
        return deepblue_person;
    }

    /**
     * Follows the same get-or-create pattern under its own id.
     */
    public static PersonAPI GetOrAddUnknownPerson() {
        PersonAPI unknown = Global.getSector().getImportantPeople().getPerson(UNKNOWN_ID_PERSON);
        if (unknown != null) return unknown;

        PersonAPI unknown_person = Global.getSector().getFaction("independent").createRandomPerson();
        unknown_person.setId(UNKNOWN_ID_PERSON);
        unknown_person.getName().setFirst("Sound");
        unknown_person.getName().setLast("only");
        unknown_person.setPortraitSprite("graphics/portraits/aml/soundonly.png");
        unknown_person.setImportanceAndVoice(PersonImportance.HIGH, StarSystemGenerator.random);
        unknown_person.setRankId(Ranks.UNKNOWN);
        unknown_person.setPostId(Ranks.UNKNOWN);
        Global.getSector().getImportantPeople().addPerson(unknown_person);
        return unknown_person;
    }

    /**
     * Follows the same get-or-create pattern under its own id.
     */
    public static PersonAPI GetOrAddCXGPerson() {
        PersonAPI cxg = Global.getSector().getImportantPeople().getPerson(CXG_ID_PERSON);
        if (cxg != null) return cxg;

        PersonAPI cxg_person = Global.getSector().getFaction("independent").createRandomPerson();
        cxg_person.setId(CXG_ID_PERSON);
        cxg_person.getName().setFirst("Christina");
        cxg_person.getName().setLast("Xegon");
        cxg_person.setPortraitSprite("graphics/portraits/aml/cxg.png");
        cxg_person.setImportanceAndVoice(PersonImportance.HIGH, StarSystemGenerator.random);
        cxg_person.setRankId(Ranks.UNKNOWN);
        cxg_person.setPostId(Ranks.UNKNOWN);
        Global.getSector().getImportantPeople().addPerson(cxg_person);
        return cxg_person;
    }

	/**
	 * With no saved entry, a fresh default instance is used and is not stored until
	 * saveBusinessSetting runs. A saved object of another type leaves _instance unchanged. A
	 * loaded instance then gains entries for any commodities added since it was saved.
	 */
	public static void loadBusinessSetting(){
		if (!Global.getSector().getPersistentData().containsKey(BUSINESS_SETTING_KEY)) {
			MaruBusinessSetting._instance = new MaruBusinessSetting();
			return;
		}else{
			Object setting = Global.getSector().getPersistentData().get(BUSINESS_SETTING_KEY);
			if(setting instanceof MaruBusinessSetting)
			MaruBusinessSetting._instance = (MaruBusinessSetting)setting;
		}
		MaruBusinessSetting.getInstance().UpdateCommodity();
	}

	/**
	 * Version goes up on every save, 0 to 1 on the first. The live instance itself is stored, not
	 * a copy.
	 */
	public static void saveBusinessSetting(){
		
		MaruBusinessSetting.getInstance().Version++;
		Global.getSector().getPersistentData().put(BUSINESS_SETTING_KEY, MaruBusinessSetting.getInstance());
	}
}
