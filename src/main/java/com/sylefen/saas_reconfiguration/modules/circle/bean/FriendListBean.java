package com.sylefen.saas_reconfiguration.modules.circle.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The friends picked in the friend picker: the users and their ids, in the same order.
 */
public class FriendListBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public List<UserInfo3rdVo>	chosenList = new ArrayList<>();
	public ArrayList<Long>		chosenUserIdList = new ArrayList<>();

	public List<UserInfo3rdVo> getChosenList() {
		return chosenList;
	}

	public void setChosenList(List<UserInfo3rdVo> chosenList) {
		this.chosenList = chosenList;
	}

	public ArrayList<Long> getChosenUserIdList() {
		return chosenUserIdList;
	}

	public void setChosenUserIdList(ArrayList<Long> chosenUserIdList) {
		this.chosenUserIdList = chosenUserIdList;
	}
}
