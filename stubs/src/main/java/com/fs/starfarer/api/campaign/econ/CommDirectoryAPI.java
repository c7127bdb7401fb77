// Stand-in for the game's CommDirectoryAPI: the people listed; not the game's code.
package com.fs.starfarer.api.campaign.econ;

import com.fs.starfarer.api.characters.PersonAPI;

import java.util.ArrayList;
import java.util.List;

public class CommDirectoryAPI {
    public final List<PersonAPI> people = new ArrayList<>();

    public void addPerson(PersonAPI person, int index) {
        people.add(Math.min(index, people.size()), person);
    }
}
