// Stand-in for Bosses of Mass Destruction's LichKillCounter.
package com.cerbon.bosses_of_mass_destruction.entity.custom.lich;

public class LichKillCounter {
}
