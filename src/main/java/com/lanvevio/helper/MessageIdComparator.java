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
		MessageItem im = (MessageItem) lhs;
		MessageItem mm = (MessageItem) rhs;
		return Integer.valueOf(im.priority).compareTo(Integer.valueOf(mm.priority));

	}
}
