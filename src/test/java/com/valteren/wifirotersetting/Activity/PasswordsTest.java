/*
 * Checks the default-login list: twelve rows, the password shown in the second row, and a search
 * that matches maker or model without regard to case.
 */
package com.valteren.wifirotersetting.Activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valteren.wifirotersetting.R;
import com.valteren.wifirotersetting.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordsTest {

    @Test
    public void listShowsEveryDefaultLoginAndTheSearchFiltersByMakerOrModel() throws Exception {
        Passwords passwords = Robolectric.setupActivity(Passwords.class);
        ListView list = passwords.findViewById(R.id.modem_list_view);
        final ListAdapter logins = list.getAdapter();
        assertEquals(12, logins.getCount());
        // getView is called directly, so a row can be read without the ListView laying it out.
        TextView password = logins.getView(1, null, list).findViewById(R.id.password);
        assertEquals("password", password.getText().toString());

        EditText search = passwords.findViewById(R.id.search);
        search.setText("LINK");
        // Filtering is asynchronous, so the test waits until the count leaves its previous value
        // before checking the new one.
        Screens.waitFor(() -> logins.getCount() != 12);
        assertEquals(3, logins.getCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(true, ((Modem) logins.getItem(i)).company.toLowerCase().contains("link"));
        }

        search.setText("wrt54");
        Screens.waitFor(() -> logins.getCount() != 3);
        assertEquals(1, logins.getCount());
        assertEquals("Linksys", ((Modem) logins.getItem(0)).company);

        search.setText("");
        Screens.waitFor(() -> logins.getCount() != 1);
        assertEquals(12, logins.getCount());

        // Filtering, as the filter's own thread does it, changes the shown list only once it is published.
        ((ModemAdapter.ModemFilter) ((ModemAdapter) logins).getFilter()).performFiltering("wrt54");
        assertEquals(12, logins.getCount());
    }
}
