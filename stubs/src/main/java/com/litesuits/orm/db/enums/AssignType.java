// Stands in for LiteSuits' android-lite-orm (com.litesuits.orm), which is not served: how a primary key is assigned.
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** The object carries its own key. */
    BY_MYSELF
}
