/*
 * Drives the map tab's search through real views, checking each step after a Host.run call. Typing
 * filters the dentist list by name or address regardless of case, and a query with no match swaps
 * the list for the no-result view. Picking a row opens the detail and moves the camera. Back is
 * pressed twice without finishing the activity: the first press clears the search and hides both
 * views, and the second closes the detail and shows the search bar again.
 */
package com.weldarel.dsasta;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SearchJobTest extends MapTestBase {

    @Test
    public void searchFiltersByNameOrAddressAndPickShowsDetailAndMovesMap() {
        openMapTab();
        EditText search = main.findViewById(R.id.etSearch);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        View noResult = main.findViewById(R.id.tvNoResult);

        search.performClick();
        Host.run(300);
        // The field must still take focus after the click, or the setText calls below would not
        // stand for typing.
        assertTrue(search.isFocusable());

        search.setText("SISLI");
        Host.run(700);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, noResult.getVisibility());
        assertEquals(listOf("Sisli Family Dentistry"), rows(list));

        // The name does not contain ", istanbul", so this row can only match through its address.
        search.setText("kadikoy, istanbul");
        Host.run(700);
        assertEquals(listOf("Kadikoy Dental Clinic"), rows(list));

        search.setText("no such dentist");
        Host.run(700);
        assertEquals(View.VISIBLE, noResult.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // Back closes the list first.
        main.onBackPressed();
        Host.run(700);
        assertFalse(main.isFinishing());
        // Back empties the query as well as hiding the list, so the next search starts from a
        // blank field.
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.GONE, noResult.getVisibility());

        search.performClick();
        search.setText("bakirkoy");
        Host.run(700);
        // "bakirkoy" leaves a single row, so child 0 is Bakirkoy Dental Studio.
        list.getChildAt(0).performClick();
        Host.run(700);

        // No location known: the map moves to the picked dentist.
        assertTrue(detailShown());
        assertEquals("Bakirkoy Dental Studio", detailText(R.id.tvName));
        assertEquals("Istanbul Cd. 77, Bakirkoy, Istanbul", detailText(R.id.tvAddress));
        // The target must equal the dentist's own coordinates exactly, because with no known
        // location the camera centres on the pick and not on a bounds fit.
        assertEquals(new LatLng(40.98, 28.872), map.getCameraPosition().target);

        // Then back closes the detail, and the search bar is there again.
        main.onBackPressed();
        Host.run(700);
        assertFalse(main.isFinishing());
        assertFalse(detailShown());
        assertEquals(View.VISIBLE, main.findViewById(R.id.etSearch).getVisibility());
        // The parent must be shown as well, because the field's own VISIBLE flag says nothing
        // about whether its container is still hidden.
        assertTrue(((View) search.getParent()).isShown());
    }

    /**
     * Collects the tvName text of the children in adapter order, but a RecyclerView only holds the
     * rows it has laid out, so a list taller than the screen would come back short.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    /**
     * Arrays.asList gives a fixed-size list, but List.equals compares elements in order whatever
     * the class, so it matches the ArrayList from rows.
     */
    private static List<String> listOf(String... names) {
        return java.util.Arrays.asList(names);
    }
}
