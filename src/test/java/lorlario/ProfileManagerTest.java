/*
 * Writes a new profile with changed values into a scratch data folder, reads it back from 0.sav
 * and checks each field, along with highID.sav and the name list.
 */
package lorlario;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ProfileManagerTest
{
    @Test
    void addedProfileReadsBackWithItsValues() throws Exception
    {
        // The assertions below expect Ann to be the only profile, holding ID 0.
        Game.scratchData();
        ProfileManager.addProfile("Ann");
        PlayerProfile written = ProfileManager.getCurrProfile();
        written.world = 2;
        written.coins = 120;
        written.levelScores[1][3] = 40;
        written.bananaPotions = 2;
        written.beatGame = true;
        ProfileManager.writeProfile(written);

        PlayerProfile read = ProfileManager.LoadProfile("data/res/lorlario/profiles/0.sav");
        assertEquals("Ann", read.name);
        assertEquals(0, read.ID);
        assertEquals(2, read.world);
        // level is never set here, so 1 is the value the profile had from addProfile.
        assertEquals(1, read.level);
        assertEquals(120, read.coins);
        assertEquals(40, read.levelScores[1][3]);
        assertEquals(2, read.bananaPotions);
        assertEquals(true, read.beatGame);
        // highID.sav holds the next ID to give out: Ann took 0, so it now reads 1.
        assertEquals("1", Game.read("highID.sav"));
        assertEquals("Ann\n0", Game.read("names.txt"));
    }
}
