/*
 * Gets its whole game from SchulteGridSix, changing only the three fields that class reads for
 * layout, buttons and record level.
 */
package com.jalvinor.concentrationtraininggame;

/**
 * A 7x7 Schulte grid: the numbers 1 to 49, played as SchulteGridSix plays its grid, with the
 * records saved under level "1_5".
 */
public class SchulteGridSeven extends SchulteGridSix {

    {
        // A subclass's instance initializer runs after SchulteGridSix's field initializers and
        // before onCreate, so these values replace the 6x6 ones in time.
        layout = R.layout.activity_schulte_grid_seven;
        // 49 ids make onCreate draw the numbers 1 to 49, with the ids listed in grid order.
        buttonIds = new int[]{
                R.id.button95, R.id.button96, R.id.button97, R.id.button98, R.id.button99,
                R.id.button100, R.id.button101, R.id.button102, R.id.button103, R.id.button104,
                R.id.button105, R.id.button106, R.id.button107, R.id.button108, R.id.button109,
                R.id.button110, R.id.button111, R.id.button112, R.id.button113, R.id.button114,
                R.id.button115, R.id.button116, R.id.button117, R.id.button118, R.id.button119,
                R.id.button120, R.id.button121, R.id.button122, R.id.button123, R.id.button124,
                R.id.button125, R.id.button126, R.id.button127, R.id.button128, R.id.button129,
                R.id.button130, R.id.button131, R.id.button132, R.id.button133, R.id.button134,
                R.id.button135, R.id.button136, R.id.button137, R.id.button138, R.id.button139,
                R.id.button140, R.id.button141, R.id.button142, R.id.button143
        };
        // The rank dialog's fifth button asks RankList for this grade.
        level = "1_5";
    }
}
