// Stand-in for the game's ImportantPeopleAPI: people by id; not the game's code.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.characters.PersonAPI;

import java.util.LinkedHashMap;
import java.util.Map;

public class ImportantPeopleAPI {
    public final Map<String, PersonAPI> people = new LinkedHashMap<>();

    public void addPerson(PersonAPI person) {
        people.put(person.getId(), person);
    }

    public PersonAPI getPerson(String id) {
        return people.get(id);
    }
}
