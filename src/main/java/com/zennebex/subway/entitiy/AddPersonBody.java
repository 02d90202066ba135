/*
 * Wraps a list of AddPersonParam in one Serializable object under the field membersJsonStr.
 */
package com.zennebex.subway.entitiy;

import java.util.List;

public class AddPersonBody extends BaseEntity {
    List<AddPersonParam> membersJsonStr;

    public AddPersonBody(List<AddPersonParam> members) {
        this.membersJsonStr = members;
    }
}
