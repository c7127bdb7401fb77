// Stand-in for Nexerelin's ExerelinGen, the class the add-on probes for to find Nexerelin; not Nexerelin's code.
package data.scripts.world;

public class ExerelinGen {
}
