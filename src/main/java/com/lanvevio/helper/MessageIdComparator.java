/*
 * Orders MessageItem objects by ascending messageId for MessageHelper.mergeMessages; for example,
 * ids 7, 2, 5 sort as 2, 5, 7.
 */
package com.lanvevio.helper;

import com.lanvevio.bean.MessageItem;

import java.util.Comparator;

final class MessageIdComparator implements Comparator {
	final MessageHelper messageHelper;

	MessageIdComparator(MessageHelper messageHelper) {
		this.messageHelper = messageHelper;
	}

	@Override
	public final int compare(Object lhs, Object rhs) {
		MessageItem left = (MessageItem) lhs;
		MessageItem right = (MessageItem) rhs;
		return Integer.valueOf(left.messageId).compareTo(Integer.valueOf(right.messageId));

	}
}
