package com.core.cbx.letterofcredit.data.mapper;

/**
 * LetterOfCredit Object-Relational Mapper
 * 
 */
public interface LetterOfCreditMapper {	

}
