/*
 * Holds the same fields as RedPlannedEntity except company_type. It does not implement
 * Serializable, so Java object serialization rejects it.
 */
package com.ralnevio.zhihuijia.data.red;

public class RedReadEntity {
	
    public String id ;
    public String title;
    public String description;
    public String picture;
    public String logo;
    public String company_id;
    public double total_money ;
    public int total_count;
    public int actual_count ;
    public String left_time;
    public int get_flag ;
    public int share_flag ;
    public int prod_count;
    
    /**
     * Lists every field in declaration order except prod_count.
     */
    @Override
    public String toString() {
    	return "id="+id+", title="+title+", description="+description+", picture="+picture+", logo="+logo+", company_id="+company_id+", total_money="+total_money
    			+", total_count="+total_count+", actual_count="+actual_count+", left_time="+left_time+", get_flag="+get_flag+", share_flag="+share_flag;
    }

}
