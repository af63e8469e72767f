package com.rsc.mainframe.control.web;

/**
 * Held in the session attribute "mm"; gives the signed-in user.
 */
public class ModelManager {

	private CustomerWebImpl customerWebImpl;

	/**
	 * The user is fixed at construction; there is no setter.
	 */
	public ModelManager(CustomerWebImpl customerWebImpl) {
		this.customerWebImpl = customerWebImpl;
	}

	public CustomerWebImpl getCustomerWebImpl() {
		return customerWebImpl;
	}
}
