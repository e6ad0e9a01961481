/*
 * Reads every contact from the Android contacts provider and gives each one a phone number from a
 * second query for that contact. It also stores an uppercase initial as the contact's key and
 * returns the list sorted by that key. getAllContacts runs the queries and calls
 * setUserInitialLetter on each bean before sorting, so keys are already set when the sort compares
 * them.
 */
package com.cyviro.smart_message.util

import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import android.text.TextUtils
import com.cyviro.smart_message.main_table.jointeam.ContactsBean
import util.HanziToPinyin
import java.util.ArrayList
import java.util.Collections

object ContactsUtils {

    /**
     * 获取联系人。
     */
    fun getAllContacts(context: Context): List<ContactsBean> {
        val contactsBeans = ArrayList<ContactsBean>()

        val query: Cursor? = context.contentResolver.query(
                ContactsContract.Contacts.CONTENT_URI,
                null, null, null, null)
        // There is one outer row per contact, and the phone lookup below runs once for each, so
        // the number of queries grows with the number of contacts.
        while (query!!.moveToNext()) {
            val id: String? = query.getString(query.getColumnIndex(ContactsContract.Contacts._ID))
            val name: String? = query.getString(query.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))

            // 根据联系人ID查询出该联系人的所有电话号码，并遍历出来
            val numberCursor: Cursor? = context.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null)
            var number = ""
            // Each pass overwrites number, so only the last phone row is kept, with dashes and
            // spaces removed: "12-34 56" becomes "123456". A contact with no phone rows keeps the
            // empty string.
            while (numberCursor!!.moveToNext()) {
                number = (numberCursor.getString(numberCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)))
                        .replace("-", "").replace(" ", "")
            }
            val bean = ContactsBean(name, number, false, "", id)
            setUserInitialLetter(bean)
            contactsBeans.add(bean)
            //关闭游标
            numberCursor!!!!.close()
        }
        //关闭游标
        query.close()
        // Keys are compared as plain strings, so "#" sorts before "A" through "Z".
        Collections.sort(contactsBeans) { left, right -> left.key!!.compareTo(right.key!!) }
        return contactsBeans
    }


    //设置key的值
    fun setUserInitialLetter(user: ContactsBean) {
        /**
         * 获取首字母并转成大写，如果是数字或其他字符则返回默认字符
         */
        class GetInitialLetter(private val defaultLetter: String) {

            /**
             * An empty name or one starting with a digit gives the default. Otherwise the first
             * character's first pinyin target gives its first letter, uppercased, so a target of
             * "zhang" yields "Z". A missing or empty target, or any result outside A to Z, falls
             * back to the default.
             */
            fun getLetter(name: String): String {
                if (TextUtils.isEmpty(name)) {
                    return defaultLetter
                } else {
                    val c = name.lowercase()[0]
                    if (Character.isDigit(c))
                        return defaultLetter
                    var pinyin: String
                    //汉字，需要转拼音
                    pinyin = HanziToPinyin.getInstance().get(name.substring(0, 1))?.let { pinyins ->
                        if (pinyins.isNotEmpty() && pinyins[0].target.isNotEmpty()) {
                            pinyins[0].target.substring(0, 1)
                                    .uppercase()
                        } else {
                            defaultLetter
                        }
                    } ?: defaultLetter
                    if (pinyin.toCharArray()[0] < 'A' || pinyin.toCharArray()[0] > 'Z') {
                        pinyin = defaultLetter
                    }
                    return pinyin
                }
            }

        }

        // Beans whose name is null or empty keep whatever key they already had.
        if (!TextUtils.isEmpty(user.name)) {
            val instance = GetInitialLetter("#")
            user.key = instance.getLetter(user.name!!)
        }
    }
}
