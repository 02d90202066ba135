/*
 * Reads every phone entry from the device contacts provider into Contacts objects, sorted by
 * display name. Each phone number is stripped of whitespace and dashes. Null fields become empty
 * strings.
 */
package com.zennebex.subway.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.zennebex.subway.entitiy.Contacts;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取手机通讯录
 */
public class ContactsUtils {

    public static List<Contacts> queryContacts(Context context) {
        List<Contacts> list = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        // The try-with-resources closes the cursor even if building a Contacts throws.
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) {
            // A null cursor yields an empty list instead of an exception.
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(0);
                String phone = cursor.getString(1);
                // Removes every whitespace character and hyphen, e.g. "12-34 56" becomes "123456".
                // A contact with several numbers appears once per number.
                list.add(new Contacts(name == null ? "" : name, phone == null ? "" : phone.replaceAll("[\\s-]", "")));
            }
        }
        return list;
    }
}
